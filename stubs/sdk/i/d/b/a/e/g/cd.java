// Stand-in for the sign-in SDK's request model cd (R8 name): the token response n_2 receives:
// c() the refresh token, a() the id token, d() the lifetime in seconds.
package i.d.b.a.e.g;

public interface cd {
    String c();

    String a();

    long d();
}
