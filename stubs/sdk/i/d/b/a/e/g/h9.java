// Stand-in for the sign-in SDK's request model h9 (R8 name): the request n1 checks and hands to
// the controller.
package i.d.b.a.e.g;

public interface h9 {
    String Q();

    j9.Info L();

    String R();
}
