// Stand-in for the sign-in SDK's request model wb (R8 name): a request body built from a request
// by wb.b; the stand-in controller reads nothing of it, so it keeps nothing.
package i.d.b.a.e.g;

public class wb {
    public static wb b(String v1, String v2, String v3) {
        return new wb();
    }
}
