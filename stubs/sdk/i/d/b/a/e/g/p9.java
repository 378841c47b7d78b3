// Stand-in for the sign-in SDK's request model p9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class p9 {
    private final String first;
    private final String second;
    private final String third;

    public p9(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String a() {
        return first;
    }

    public String L() {
        return second;
    }

    public String Q() {
        return third;
    }
}
