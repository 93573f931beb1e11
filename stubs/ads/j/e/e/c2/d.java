// Stand-in for the ads SDK's logger (not rebuilt): writes to android.util.Log.
package j.e.e.c2;

import android.util.Log;

public final class d {
    public enum a { API }

    public void a(a tag, String message, int level) {
        Log.d(tag.name(), message);
    }

    public void b(a tag, String message, Throwable error) {
        Log.e(tag.name(), message, error);
    }
}
