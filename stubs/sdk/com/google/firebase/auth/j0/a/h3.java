// Stand-in for the sign-in SDK's h3 (R8 name): the pending phone-verification requests, one n3 per
// key (its timeout, app-hash flag and callbacks). An entry lasts until k removes it or its
// timeout runs out.
package com.google.firebase.auth.j0.a;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import gms.internal.firebase.auth.api.model.MultiFactorRequiredResult;
import gms.internal.firebase.auth.api.model.TokenResponse;
import gms.internal.firebase.auth.api.model.UserInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

final class h3 {
    private static final ScheduledExecutorService TIMEOUTS =
            Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "h3-timeouts");
                thread.setDaemon(true);
                return thread;
            });

    private final Context context;
    private final Map<String, n3> pending = new HashMap<>();

    h3(Context context) {
        this.context = context;
    }

    /** The app hash attached to a request: a hash of the package name. */
    String a() {
        return Integer.toHexString(context.getPackageName().hashCode());
    }

    synchronized boolean g(String key) {
        return pending.containsKey(key);
    }

    synchronized void d(j1 callback, String key) {
        pending.get(key).b.add(callback);
    }

    synchronized void k(String key) {
        n3 entry = pending.remove(key);
        if (entry.f != null) {
            entry.f.cancel(false);
        }
    }

    synchronized void f(String key, j1 callback, long timeoutMillis, boolean appendAppHash) {
        n3 entry = new n3(timeoutMillis, appendAppHash);
        entry.b.add(callback);
        if (timeoutMillis > 0) {
            entry.f = TIMEOUTS.schedule(
                    () -> expire(key, entry), timeoutMillis, TimeUnit.MILLISECONDS);
        }
        pending.put(key, entry);
    }

    /**
     * The callback that passes a result to every callback of the key, or to callback alone once
     * the key is gone.
     */
    AuthResultCallback i(j1 callback, String key) {
        return new AuthResultCallback() {
            @Override
            public void onToken(TokenResponse token) {
                each(callback, key, c -> c.onToken(token));
            }

            @Override
            public void onMultiFactorRequired(MultiFactorRequiredResult result) {
                each(callback, key, c -> c.onMultiFactorRequired(result));
            }

            @Override
            public void onUserInfo(UserInfoResponse response) {
                each(callback, key, c -> c.onUserInfo(response));
            }

            @Override
            public void onError(Status status) {
                each(callback, key, c -> c.onError(status));
            }
        };
    }

    private synchronized void expire(String key, n3 entry) {
        pending.remove(key, entry);
    }

    private void each(j1 callback, String key, Consumer<j1> delivery) {
        List<j1> callbacks;
        synchronized (this) {
            n3 entry = pending.get(key);
            callbacks = entry == null
                    ? Collections.singletonList(callback) : new ArrayList<>(entry.b);
        }
        for (j1 c : callbacks) {
            delivery.accept(c);
        }
    }
}
