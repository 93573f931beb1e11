// Stand-in for the ads SDK's lifecycle provider (not rebuilt): holds the current activity and the
// listeners that the SDK's ad networks would register.
package j.e.e.i2;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c {
    private static final c INSTANCE = new c();
    public Activity a;
    public final Map<String, c.a> b = new LinkedHashMap<>();

    public static c b() {
        return INSTANCE;
    }

    public interface a {
        void onPause(Activity activity);

        void onResume(Activity activity);
    }
}
