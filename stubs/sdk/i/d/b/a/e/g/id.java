// Stand-in for the sign-in SDK's request model id (R8 name): a request body built from a request
// by id.b; the stand-in controller reads nothing of it, so it keeps nothing.
package i.d.b.a.e.g;

public class id {
    public static id b(String v1, String v2, String v3, String v4, String v5, String v6) {
        return new id();
    }

    public void c(mb appHash) {
    }
}
