// Stand-in for the sign-in SDK's request model ca (R8 name): holds the values that n1 checks and
// hands to the controller.
package i.d.b.a.e.g;

public class ca {
    private final wc request;

    public ca(wc request) {
        this.request = request;
    }

    public wc L() {
        return request;
    }
}
