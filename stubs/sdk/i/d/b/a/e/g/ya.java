// Stand-in for the sign-in SDK's request model ya (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class ya {
    private final String value;

    public ya(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
