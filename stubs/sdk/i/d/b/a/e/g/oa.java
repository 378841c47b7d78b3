// Stand-in for the sign-in SDK's request model oa (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

import com.google.firebase.auth.e;

public class oa {
    private final e credential;

    public oa(e credential) {
        this.credential = credential;
    }

    public e L() {
        return credential;
    }
}
