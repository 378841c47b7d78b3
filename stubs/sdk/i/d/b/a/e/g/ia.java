// Stand-in for the sign-in SDK's request model ia (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class ia {
    private final md data;

    public ia(md data) {
        this.data = data;
    }

    public md L() {
        return data;
    }
}
