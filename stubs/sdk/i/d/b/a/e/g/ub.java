// Stand-in for the sign-in SDK's request model ub (R8 name): a request body built from a request
// by ub.c; the stand-in controller reads nothing of it, so it keeps nothing.
package i.d.b.a.e.g;

public class ub {
    public static ub c(String v1, String v2, String v3, String v4) {
        return new ub();
    }
}
