/*
 * Robolectric tests that build ActividadPrincipal against a MockWebServer serving the apps list,
 * then drive it through its public methods and views. setUp points the api.url property at the
 * server and gives the raw clip a length. Each test calls start, which queues exactly one apps
 * reply before setup, so the list request made while the activity starts finds it. idle drains the
 * main looper, so posted work such as consent saves, dialogs and the apps adapter takes effect
 * before the asserts.
 */
package mirefen.explains.beatbox.meme.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.karumi.dexter.DexterActivity;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ActividadPrincipalTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<ActividadPrincipal> controller;
    private ActividadPrincipal activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // MockWebServer takes a free port at start, so the address differs per test and can only
        // be set after start.
        System.setProperty("api.url", server.url("/").toString());
        // Gives the clip 1000 ms. The first test expects soundDuration 1100 from it, and the
        // timing test's windows follow from that value.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mirefen.explains.beatbox.meme.button/" + R.raw.sonido), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Enqueued before setup so the reply is ready when the activity asks for the apps list during
     * creation.
     */
    private void start(MockResponse apps) {
        server.enqueue(apps);
        controller = Robolectric.buildActivity(ActividadPrincipal.class).setup();
        activity = controller.get();
    }

    private void start() {
        // An empty ey array still counts as a successful reply: the drawer gets an adapter with no
        // rows rather than none.
        start(new MockResponse().setBody("{\"ey\":[]}"));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap() {
        // Calls the layout's click handler directly, with the sound button as its view.
        activity.playSound(activity.findViewById(R.id.botonSonido));
        idle();
    }

    private void answerConsent(int button) {
        activity.dialogoConsentimiento(activity.findViewById(R.id.botonSonido));
        // The positive button stores accepted and the negative one declined, which adsEnabled
        // reflects afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void choose(int id) {
        FabWithLabelView item = activity.findViewById(id);
        // Clicking the inner FAB is what reaches the dial's action listener; clicking the label
        // view alone is not used here.
        item.getFab().performClick();
        idle();
    }

    private Intent sharedIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, so the real send intent is read from its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void screenStartsWithMenuInOrderAndGifStopped() {
        start();
        List<String> labels = new ArrayList<>();
        for (SpeedDialActionItem item : ((SpeedDialView) activity.findViewById(R.id.speedDial)).getActionItems()) {
            labels.add(item.getLabel(activity));
            assertEquals(activity.getColor(R.color.dentroMenu), item.getFabBackgroundColor());
        }
        // The order of the labels is checked, not just which labels are present.
        assertEquals(List.of("SHARE APP", "SHARE AUDIO", "DOWNLOAD MP3", "OPEN LIBS"), labels);
        assertFalse(activity.animation.isRunning());
        assertEquals(1100, activity.soundDuration);
    }

    @Test
    public void tapPlaysRestartsAndStopsGifOnceClipEnds() {
        start();
        tap();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.animation.isRunning());
        // Holds the first tap's job so the test can check that the next tap cancels it.
        kotlinx.coroutines.Job first = activity.soundJob;
        // After 600 ms the player sits at position 600; the second tap must rewind it to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(600, activity.mediaPlayer.getCurrentPosition());
        tap();
        assertTrue(first.isCancelled());
        assertEquals(0, activity.mediaPlayer.getCurrentPosition());
        // From the second tap, the GIF still runs at 1000 ms and has stopped by 1200 ms. An
        // uncancelled first job would have stopped it 1100 ms after the first tap, only 500 ms
        // after the second, failing this check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(activity.animation.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.animation.isRunning());
    }

    @Test
    public void acceptedConsentShowsAdOnSecondTapAndLastsAcrossRestart() {
        start();
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        // Cycles the activity through a restart, so adsEnabled must come from the table the
        // consent click wrote.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.adsManager.adsEnabled());
        // ASSERT makes any call on the player in an invalid state fail the test.
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // With consent accepted, the first tap plays and the second shows the Ad alert with the
        // player stopped. The third plays again, leaving clickCount at 3.
        tap();
        tap();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        tap();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(3, activity.clickCount);
    }

    @Test
    public void declinedConsentPlaysEveryTapAndKeepsCounter() {
        start();
        answerConsent(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.adsManager.adsEnabled());
        tap();
        tap();
        assertTrue(activity.mediaPlayer.isPlaying());
        // With ads declined, the taps are not counted.
        assertEquals(0, activity.clickCount);
        // The latest alert is the consent dialog, now closed; no Ad alert followed it.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void shareAppSendsStoreLinkOfRunningPackage() {
        start();
        choose(R.id.fab_shared);
        // Only the end of the shared text is checked: the store link must carry the running
        // package's id.
        assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=mirefen.explains.beatbox.meme.button"));
    }

    @Test
    public void premiumChoiceWaitsBehindAdAndRunsOnceWhenClosed() throws Exception {
        start();
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        choose(R.id.fab_share_sound);
        // Nothing starts while the ad is up, because the share waits in featureFunction.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        // Close dismisses the alert, and the dismiss listener runs the waiting share.
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent send = sharedIntent();
        assertEquals("audio/mp3", send.getType());
        assertEquals("content://mirefen.explains.beatbox.meme.button.provide/cache/beatbox_meme_button", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Compares the cache copy's size with the byte count that available reports for the raw
        // resource.
        assertEquals(activity.getResources().openRawResource(R.raw.sonido).available(), new File(activity.getCacheDir(), "beatbox_meme_button").length());
        assertNull(activity.featureFunction);
        // A second ad alert, dismissed while featureFunction is already null, starts nothing,
        // which shows that the share ran once.
        activity.getAlertManager().showAdAlert();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadSavesSoundOnlyWithPermission() throws Exception {
        start();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "beatbox_meme_button.mp3");
        choose(R.id.fab_save);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        // Dexter asks from its own DexterActivity, so the test builds it from the captured intent
        // and feeds it a denied result by hand.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(saved.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission denied"));
        // Once the permission is granted at the application level, the second choice saves without
        // another result being fed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose(R.id.fab_save);
        assertEquals(activity.getResources().openRawResource(R.raw.sonido).available(), saved.length());
        assertEquals("Saved in " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openLibsShowsLibrariesDialog() {
        start();
        choose(R.id.fab_readme);
        View view = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The libraries dialog's view is a TextView; the test only checks that Retrofit appears in
        // its text.
        assertTrue(((android.widget.TextView) view).getText().toString().contains("Retrofit"));
    }

    @Test
    public void backClosesOpenDialBeforeLeaving() {
        start();
        SpeedDialView dial = activity.findViewById(R.id.speedDial);
        dial.open();
        // The first back press only closes the open dial; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(dial.isOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleHandsActivityToAdsListenersAndStopsPlayback() {
        start();
        List<String> calls = new ArrayList<>();
        // Registers a listener in the b map of c.b() to record which activity pause and resume
        // pass on. The entry is removed before the asserts, since c.b() returns one shared
        // instance.
        j.e.e.i2.c.b().b.put("test", new j.e.e.i2.c.a() {
            public void onPause(android.app.Activity paused) {
                calls.add("pause " + (paused == activity));
            }

            public void onResume(android.app.Activity resumed) {
                calls.add("resume " + (resumed == activity));
            }
        });
        tap();
        // Pause, resume, pause and stop give three callbacks; stop adds none, and by then the
        // tap's playback and GIF have stopped.
        controller.pause().resume().pause().stop();
        j.e.e.i2.c.b().b.remove("test");
        assertEquals(List.of("pause true", "resume true", "pause true"), calls);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertFalse(activity.animation.isRunning());
        controller.destroy();
    }

    @Test
    public void drawerListsServedAppsAndOpensTheirLinks() throws Exception {
        start(new MockResponse().setBody("{\"ey\":[{\"nombre\":\"Uno\",\"url\":\"market://details?id=uno\"},{\"nombre\":\"Dos\",\"url\":\"market://details?id=dos\"}]}"));
        ListView list = activity.findViewById(R.id.listaApps);
        // Polls up to 100 times, 50 ms apart: the reply arrives off the main thread, and the
        // adapter appears only after idle runs the posted runnable.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dos", list.getAdapter().getItem(1));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.abrirMenuDesplegable(list);
        // The drawer slides open; computeScroll plus 16 ms looper steps advance it frame by frame,
        // for up to 100 frames.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(list); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(list));
        // Clicking row 1 must open the second app's url with ACTION_VIEW.
        shadowOf(list).performItemClick(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=dos", view.getDataString());
    }

    @Test
    public void failedAppsRequestLeavesDrawerEmpty() throws Exception {
        start(new MockResponse().setResponseCode(500));
        // Waits for the log line rather than an adapter, since a 500 reply never sets one; the
        // message carries the status code.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("AppsCallback").isEmpty(); i++) {
            Thread.sleep(50);
        }
        idle();
        assertEquals("Apps request answered 500", ShadowLog.getLogsForTag("AppsCallback").get(0).msg);
        // Unlike an empty ey list, the error path leaves the adapter null.
        assertNull(((ListView) activity.findViewById(R.id.listaApps)).getAdapter());
    }
}
