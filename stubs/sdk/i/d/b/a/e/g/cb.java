// Stand-in for the sign-in SDK's request model cb (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

import com.google.firebase.auth.i0;

public class cb {
    private final i0 profile;
    private final String value;

    public cb(i0 profile, String value) {
        this.profile = profile;
        this.value = value;
    }

    public i0 L() {
        return profile;
    }

    public String Q() {
        return value;
    }
}
