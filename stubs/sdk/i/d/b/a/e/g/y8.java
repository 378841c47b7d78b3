// Stand-in for the sign-in SDK's request model y8 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class y8 {
    private final String value;
    private final String extra;

    public y8(String value, String extra) {
        this.value = value;
        this.extra = extra;
    }

    public String a() {
        return value;
    }

    public String L() {
        return extra;
    }
}
