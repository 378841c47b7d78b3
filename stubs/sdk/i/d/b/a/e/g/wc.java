// Stand-in for the sign-in SDK's request model wc (R8 name): a phone-verification request: Q()
// its key, S() its override flag, R() its timeout in milliseconds, Z() its app-hash flag, L(mb)
// attaches the app hash.
package i.d.b.a.e.g;

public interface wc {
    String Q();

    boolean S();

    long R();

    boolean Z();

    void L(mb appHash);
}
