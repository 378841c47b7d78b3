// Stand-in for i.d.b.a.c.o.a, play-services-basement's Logger under its R8 name: h logs a debug
// message through com.google.android.gms.common.logging.Logger.
package i.d.b.a.c.o;

import com.google.android.gms.common.logging.Logger;

public class a extends Logger {
    public a(String tag, String prefix) {
        super(tag, prefix);
    }

    public void h(String message) {
        d(message);
    }
}
