// Stand-in for the sign-in SDK's request model x9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

import com.google.firebase.auth.a;

public class x9 {
    private final String value;
    private final a settings;

    public x9(String value, a settings) {
        this.value = value;
        this.settings = settings;
    }

    public String a() {
        return value;
    }

    public a L() {
        return settings;
    }
}
