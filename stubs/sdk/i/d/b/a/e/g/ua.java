// Stand-in for the sign-in SDK's request model ua (R8 name): a phone-verification request:
// L().S() its key, U() its override flag, S() its timeout in milliseconds, d0() its app-hash
// flag; the rest goes into the id body.
package i.d.b.a.e.g;

public interface ua {
    Info L();

    boolean U();

    long S();

    boolean d0();

    String Q();

    String R();

    String a0();

    String Z();

    /** The part of the request that carries the key (S()). */
    interface Info {
        String S();

        String U();
    }
}
