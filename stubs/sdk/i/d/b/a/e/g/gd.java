// Stand-in for the sign-in SDK's request model gd (R8 name): a request body built from a request
// by gd.b; the stand-in controller reads nothing of it, so it keeps nothing.
package i.d.b.a.e.g;

public class gd {
    public static gd b(String v1, String v2, String v3, String v4, String v5) {
        return new gd();
    }

    public void c(mb appHash) {
    }
}
