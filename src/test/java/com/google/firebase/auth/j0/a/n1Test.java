/*
 * Drives an n1 built with the Robolectric application and a key string, and reads what it reports
 * to RecordingCallbacks. The first test checks that F2 and T3 each report exactly one failure
 * whose message ends in a request letter, and that empty strings or a null callback throw before
 * anything is recorded. The second test sends K8 twice for the same number and then N3 with the
 * override flag set, using three recorders to see which call gets an answer.
 */
package com.google.firebase.auth.j0.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import i.d.b.a.e.g.ca;
import i.d.b.a.e.g.mb;
import i.d.b.a.e.g.wc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class n1Test {
    /**
     * A new instance per test gives each test its own n1, so a request left pending by one test
     * cannot reach the other.
     */
    private final n1 service = new n1(RuntimeEnvironment.getApplication(), "api-key");

    @Test
    public void handsCheckedRequestsToTheControllerAndRefusesEmptyValues() {
        RecordingCallbacks callbacks = new RecordingCallbacks();
        service.F2("user@example.com", callbacks);
        service.T3("user@example.com", "secret", callbacks);
        assertEquals(2, callbacks.results.size());
        // Only the message ending is checked, so whatever text comes before the request letter may
        // change without breaking the test.
        assertTrue(callbacks.failure(0).endsWith("request R"));
        assertTrue(callbacks.failure(1).endsWith("request F"));

        RecordingCallbacks refused = new RecordingCallbacks();
        assertThrows(IllegalArgumentException.class, () -> service.F2("", refused));
        assertThrows(IllegalArgumentException.class, () -> service.T3("user@example.com", "", refused));
        assertThrows(NullPointerException.class, () -> service.F2("user@example.com", null));
        // Each refused call must throw before it touches the recorder, so the recorder stays
        // empty.
        assertTrue(refused.results.isEmpty());
    }

    @Test
    public void repeatedPhoneVerificationJoinsThePendingKeyUnlessOverridden() {
        RecordingCallbacks first = new RecordingCallbacks();
        RecordingCallbacks joined = new RecordingCallbacks();
        RecordingCallbacks replacing = new RecordingCallbacks();
        Verification request = new Verification(false);
        service.K8(request, first);
        assertEquals(1, first.results.size());
        assertTrue(first.failure(0).endsWith("request m"));
        // K8 handed the request one value through L, which the counter records as 1.
        assertEquals(1, request.appHashes);

        // A second request for the same number, without the override flag, adds no result to
        // either recorder.
        service.K8(new Verification(false), joined);
        assertEquals(1, first.results.size());
        assertTrue(joined.results.isEmpty());

        // Wrapped in ca with the override flag set, this request gets its own answer while the
        // first and joined recorders stay as they were.
        service.N3(new ca(new Verification(true)), replacing);
        assertEquals(1, replacing.results.size());
        assertEquals(1, first.results.size());
        assertTrue(joined.results.isEmpty());
    }

    /** A phone verification for one number, sent with a timeout and the app-hash flag. */
    private static final class Verification implements wc {
        /**
         * Returned by S; the second test sets it only on the request it passes to N3.
         */
        private final boolean override;
        /**
         * Counts calls to L so a test can see how often a hash was handed in.
         */
        int appHashes;

        Verification(boolean override) {
            this.override = override;
        }

        @Override
        public String Q() {
            return "+15550100";
        }

        @Override
        public boolean S() {
            return override;
        }

        @Override
        public long R() {
            return 60000;
        }

        @Override
        public boolean Z() {
            return true;
        }

        @Override
        public void L(mb appHash) {
            appHashes++;
        }
    }
}
