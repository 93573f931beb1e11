// Stand-in for the ads SDK's mediation core (not rebuilt): only what ActividadPrincipal's
// onPause/onResume touch.
package j.e.e;

import android.app.Activity;

import j.e.e.c2.d;

public final class m0 {
    public final d f = new d();
    public Activity r;
    public m_2 e_3 = new m_2();

    public static final class c {
        public static final m0 a = new m0();
    }
}
