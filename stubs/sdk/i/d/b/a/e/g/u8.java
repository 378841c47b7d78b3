// Stand-in for the sign-in SDK's request model u8 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class u8 {
    private final String first;
    private final String second;

    public u8(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String a() {
        return first;
    }

    public String L() {
        return second;
    }
}
