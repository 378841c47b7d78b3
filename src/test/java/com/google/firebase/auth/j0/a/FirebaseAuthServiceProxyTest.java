/*
 * Checks that FirebaseAuthServiceProxy sends each call as one binder transaction, with its own
 * code and with the arguments written in parameter order followed by the callbacks binder.
 * RecordingBinder plays the remote side, checking the interface token and keeping the code and a
 * copy of the rest of each parcel. The test then reads each copy back in the order the proxy wrote
 * it.
 */
package com.google.firebase.auth.j0.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import gms.internal.firebase.auth.api.model.LinkWithCredentialRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthServiceProxyTest {
    /**
     * enforceInterface below fails on any transaction whose data does not begin with this token.
     */
    private static final String DESCRIPTOR = "com.google.firebase.auth.api.internal.IFirebaseAuthService";

    /** The remote side: keeps each code and a copy of its data, read after the descriptor. */
    private static final class RecordingBinder extends Binder {
        final List<Integer> codes = new ArrayList<>();
        final List<Parcel> payloads = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Reading the token moves the data position past it, so the copy below starts at the
            // first argument.
            data.enforceInterface(DESCRIPTOR);
            Parcel copy = Parcel.obtain();
            copy.appendFrom(data, data.dataPosition(), data.dataAvail());
            // The copy is rewound so that the test reads it from its first value.
            copy.setDataPosition(0);
            codes.add(code);
            payloads.add(copy);
            // Marks the reply as having no exception, so reading the reply reports success.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void writesEachCallUnderItsCodeWithThePayloadInOrder() {
        RecordingBinder remote = new RecordingBinder();
        IBinder callbackBinder = new Binder();
        // A fixed binder, so that assertSame can show it is the very object written at the end of
        // each payload.
        FirebaseAuthCallbacks callbacks = () -> callbackBinder;
        FirebaseAuthServiceProxy proxy = new FirebaseAuthServiceProxy(remote);

        proxy.sendEmailVerification("user@example.com", callbacks);
        proxy.verifyPasswordResetCode("code", "user@example.com", "secret", callbacks);
        proxy.linkWithCredential(new LinkWithCredentialRequest(), callbacks);
        proxy.signInWithCredential(null, callbacks);
        proxy.signOutUser(callbacks);

        // The codes, in call order, for the five calls made above.
        assertEquals(List.of(18, 11, 105, 23, 16), remote.codes);
        Parcel email = remote.payloads.get(0);
        assertEquals("user@example.com", email.readString());
        assertSame(callbackBinder, email.readStrongBinder());
        Parcel reset = remote.payloads.get(1);
        assertEquals("code", reset.readString());
        assertEquals("user@example.com", reset.readString());
        assertEquals("secret", reset.readString());
        assertSame(callbackBinder, reset.readStrongBinder());
        Parcel link = remote.payloads.get(2);
        // A non-null request is written after a leading 1.
        assertEquals(1, link.readInt());
        assertSame(callbackBinder, link.readStrongBinder());
        Parcel credential = remote.payloads.get(3);
        // A null credential is written as a single 0 with no body, and the callbacks binder
        // follows it directly.
        assertEquals(0, credential.readInt());
        assertSame(callbackBinder, credential.readStrongBinder());
        assertSame(callbackBinder, remote.payloads.get(4).readStrongBinder());
    }
}
