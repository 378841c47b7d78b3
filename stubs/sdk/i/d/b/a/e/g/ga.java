// Stand-in for the sign-in SDK's request model ga (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class ga {
    private final String value;

    public ga(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
