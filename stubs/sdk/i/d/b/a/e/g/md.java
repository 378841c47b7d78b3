// Stand-in for the sign-in SDK's request model md (R8 name): the account data n1 passes on unread.
package i.d.b.a.e.g;

public interface md {
}
