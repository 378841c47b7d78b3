// Stand-in for the sign-in SDK's request model r9 (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class r9 {
    private final String value;
    private final md data;

    public r9(String value, md data) {
        this.value = value;
        this.data = data;
    }

    public String a() {
        return value;
    }

    public md L() {
        return data;
    }
}
