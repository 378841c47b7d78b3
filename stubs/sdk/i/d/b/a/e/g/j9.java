// Stand-in for the sign-in SDK's request model j9 (R8 name): the request n1 checks and hands to
// the controller.
package i.d.b.a.e.g;

public interface j9 {
    String Q();

    Info L();

    /** The part of the request that goes into the body with Q(). */
    interface Info {
        String a0();

        String R();
    }
}
