// Stand-in for the sign-in SDK's request model sa (R8 name): a phone-verification request: L()
// its key, S() its override flag, R() its timeout in milliseconds, a0() its app-hash flag; the
// rest goes into the gd body.
package i.d.b.a.e.g;

public interface sa {
    String L();

    boolean S();

    long R();

    boolean a0();

    String a();

    String Q();

    String Z();

    String U();
}
