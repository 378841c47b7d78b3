// Stand-in for the sign-in SDK's request model qa (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

import com.google.firebase.auth.b0;

public class qa {
    private final b0 credential;

    public qa(b0 credential, String extra) {
        this.credential = credential;
    }

    public b0 L() {
        return credential;
    }
}
