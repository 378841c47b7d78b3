// Stand-in for the sign-in SDK's request model ea (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class ea {
    private final String value;

    public ea(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
