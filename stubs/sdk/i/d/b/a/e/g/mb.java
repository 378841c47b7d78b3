// Stand-in for the sign-in SDK's request model mb (R8 name): wraps the app hash that n1 attaches
// to a phone-verification request; the stand-in controller reads nothing of it, so it keeps
// nothing.
package i.d.b.a.e.g;

public class mb {
    public mb(String appHash) {
    }
}
