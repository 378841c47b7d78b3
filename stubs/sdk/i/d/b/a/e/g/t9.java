// Stand-in for the sign-in SDK's request model t9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

import com.google.firebase.auth.b0;

public class t9 {
    private final String value;
    private final b0 credential;

    public t9(String value, b0 credential) {
        this.value = value;
        this.credential = credential;
    }

    public String a() {
        return value;
    }

    public b0 L() {
        return credential;
    }
}
