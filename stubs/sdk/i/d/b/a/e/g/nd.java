// Stand-in for the sign-in SDK's request model nd (R8 name): the body n1 builds for the
// controller from a ka request; the controller reads nothing of it.
package i.d.b.a.e.g;

public class nd {
    public nd(String value, String extra) {
    }
}
