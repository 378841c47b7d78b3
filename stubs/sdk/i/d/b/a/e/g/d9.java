// Stand-in for the sign-in SDK's request model d9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class d9 {
    private final String first;
    private final String second;
    private final String extra;

    public d9(String first, String second, String extra) {
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    public String a() {
        return first;
    }

    public String L() {
        return second;
    }

    public String Q() {
        return extra;
    }
}
