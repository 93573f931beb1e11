/*
 * A smoke run, not a check. It gives the clip a 1000 ms length in ShadowMediaPlayer, builds the
 * activity, waits for the drawer's app list, then prints the speed-dial labels and the drawer
 * rows. Nothing is asserted, so an empty or failed drawer still passes.
 */
package mirefen.explains.beatbox.meme.button;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app under Robolectric, the host here, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Arranque {
    @Test
    public void arrancar() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mirefen.explains.beatbox.meme.button/" + R.raw.sonido), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActividadPrincipal activity = Robolectric.buildActivity(ActividadPrincipal.class).setup().get();
        ListView apps = activity.findViewById(R.id.listaApps);
        // Polls up to 100 times, 100 ms apart, because the apps reply comes off the main thread
        // and the adapter appears only after the looper runs. After about 10 s it gives up and
        // prints no drawer rows.
        for (int i = 0; i < 100 && apps.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (SpeedDialActionItem item : ((SpeedDialView) activity.findViewById(R.id.speedDial)).getActionItems()) {
            System.out.println("Menu: " + item.getLabel(activity));
        }
        for (int i = 0; apps.getAdapter() != null && i < apps.getAdapter().getCount(); i++) {
            System.out.println("Drawer: " + apps.getAdapter().getItem(i));
        }
    }
}
