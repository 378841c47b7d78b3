// Stand-in for the sign-in SDK's request model z9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

import com.google.firebase.auth.a;

public class z9 {
    private final String value;
    private final a settings;
    private final String extra;

    public z9(String value, a settings, String extra) {
        this.value = value;
        this.settings = settings;
        this.extra = extra;
    }

    public String a() {
        return value;
    }

    public a L() {
        return settings;
    }

    public String Q() {
        return extra;
    }
}
