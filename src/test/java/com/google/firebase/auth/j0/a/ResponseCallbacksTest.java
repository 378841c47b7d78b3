/*
 * Checks that three callback types forward what they receive to one shared RecordingCallbacks.
 * Successes land in its results list in call order, and failures are read back as their message
 * strings through failure(index). Each callback is built on a fresh AuthController or a b made
 * with two nulls, so only the recorder is observed. The response helper varies nothing but the
 * multi-factor flag, and that flag decides whether a token exchange records a
 * MultiFactorRequiredResult or a TokenResponse.
 */
package com.google.firebase.auth.j0.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gms.internal.firebase.auth.api.model.MultiFactorRequiredResult;
import gms.internal.firebase.auth.api.model.SignInResponse;
import gms.internal.firebase.auth.api.model.TokenResponse;
import gms.internal.firebase.auth.api.model.UserInfoResponse;

import i.d.b.a.e.g.cd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbacksTest {
    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * recorder and indices such as results.get(0) count from that test's first call.
     */
    private final RecordingCallbacks callbacks = new RecordingCallbacks();

    @Test
    public void tokenExchangeGivesTheMultiFactorResultOrCompletesWithABearerToken() {
        TokenExchangeCallback exchange = new TokenExchangeCallback(new AuthController(), callbacks.wrapped());
        // The flagged response comes first and the plain one second, so index 0 must hold the
        // multi-factor result and index 1 the token.
        exchange.onSuccess(response(true));
        exchange.onSuccess(response(false));

        assertEquals(2, callbacks.results.size());
        assertTrue(callbacks.results.get(0) instanceof MultiFactorRequiredResult);
        assertTrue(callbacks.results.get(1) instanceof TokenResponse);
    }

    @Test
    public void n_2CompletesWithABearerToken() {
        // The anonymous cd answers c, a and d with a refresh token, an ID token and 3600; only the
        // type of the recorded result is checked, not these values.
        new n_2(new b(null, null), callbacks.wrapped()).b(new cd() {
            @Override
            public String c() {
                return "refresh-token";
            }

            @Override
            public String a() {
                return "id-token";
            }

            @Override
            public long d() {
                return 3600;
            }
        });

        assertTrue(callbacks.results.get(0) instanceof TokenResponse);
    }

    @Test
    public void userInfoPassesTheResponseOn() {
        UserInfoResponse response = new UserInfoResponse();
        new UserInfoCallback(new AuthController(), callbacks.wrapped()).onSuccess(response);
        assertSame(response, callbacks.results.get(0));
    }

    @Test
    public void failuresReachTheResultCallbackAsStatuses() {
        // All three failures go to the same recorder, so failure(0), failure(1) and failure(2)
        // follow the order of these calls.
        new TokenExchangeCallback(new AuthController(), callbacks.wrapped()).onFailure("exchange failed");
        new UserInfoCallback(new AuthController(), callbacks.wrapped()).onFailure("lookup failed");
        new n_2(new b(null, null), callbacks.wrapped()).f("token failed");

        assertEquals("exchange failed", callbacks.failure(0));
        assertEquals("lookup failed", callbacks.failure(1));
        assertEquals("token failed", callbacks.failure(2));
    }

    /**
     * Only needsMultiFactor depends on the argument; the pending credential, mfa info, tokens,
     * expiry of 3600 and an empty JSON user info are the same for both calls.
     */
    private static SignInResponse response(boolean needsMultiFactor) {
        return new SignInResponse() {
            @Override
            public boolean needsMultiFactor() {
                return needsMultiFactor;
            }

            @Override
            public String getMfaPendingCredential() {
                return "pending";
            }

            @Override
            public String getMfaInfo() {
                return "phone";
            }

            @Override
            public String getRefreshToken() {
                return "refresh-token";
            }

            @Override
            public String getIdToken() {
                return "id-token";
            }

            @Override
            public long getExpiresIn() {
                return 3600;
            }

            @Override
            public String getRawUserInfo() {
                return "{}";
            }
        };
    }
}
