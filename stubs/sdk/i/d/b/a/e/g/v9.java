// Stand-in for the sign-in SDK's request model v9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class v9 {
    private final String value;

    public v9(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
