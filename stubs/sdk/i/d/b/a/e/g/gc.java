// Stand-in for the sign-in SDK's request model gc (R8 name): a request body built from a request
// by gc.c; the stand-in controller reads nothing of it, so it keeps nothing.
package i.d.b.a.e.g;

public class gc {
    public static gc c(String v1, String v2, String v3) {
        return new gc();
    }
}
