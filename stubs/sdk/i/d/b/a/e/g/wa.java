// Stand-in for the sign-in SDK's request model wa (R8 name): the request n1 checks and hands to
// the controller.
package i.d.b.a.e.g;

public interface wa {
    String a();

    String L();
}
