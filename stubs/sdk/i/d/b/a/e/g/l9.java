// Stand-in for the sign-in SDK's request model l9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class l9 {
    private final String value;

    public l9(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
