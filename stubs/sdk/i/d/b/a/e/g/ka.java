// Stand-in for the sign-in SDK's request model ka (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class ka {
    private final String value;
    private final String extra;

    public ka(String value, String extra) {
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
