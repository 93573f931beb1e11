/*
 * Runs a one-screen sound player: playSound, called with a view, plays a bundled sound while a GIF
 * restarts, and a speed-dial menu offers sharing the app, sharing or saving the sound, and a
 * libraries dialog. onCreate builds the database, the ad helper and the alert helper, then calls
 * setupMedia. setupMedia must run first because it creates the API client that onCreate then uses
 * to request the app list. Lifecycle callbacks stop, release or rebuild the player and the
 * animation. The tap count in clickCount decides when playSound shows an alert instead of playing.
 */
package mirefen.explains.beatbox.meme.button;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import j.e.e.c2.d;
import j.e.e.m0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class ActividadPrincipal extends AppCompatActivity {
    public ManejadorAds adsManager;
    public ManejadorAlertas alertManager;
    public GifDrawable animation;
    public ConsumidorApi apiConsumer;
    /**
     * Number of counted playSound calls; it does not advance while ads are disabled, and it
     * decides when the ad alert replaces playback.
     */
    public int clickCount;
    public BaseDatos database;
    /**
     * Read only through getFeatureFunction, which throws while this is null.
     */
    public Function0<Unit> featureFunction;
    /**
     * Speed-dial entries built in the constructor; onCreate adds them to the menu in this order.
     */
    public List<MenuOption> menuItems;
    /**
     * Null until setupMedia creates it, and again whenever that creation fails; callers check it
     * for null before use.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Coroutine started by the latest playSound; it is cancelled before a new one starts, so only
     * one PlaybackEndTask is pending.
     */
    public Job soundJob;
    /**
     * Sound length in milliseconds plus 100, set by setupMedia and passed to PlaybackEndTask.
     */
    public int soundDuration;
    /**
     * Maps view ids to views found by findCachedViewById; it is created on first use.
     */
    public HashMap viewCache;

    /**
     * Opens the drawer on the start side. If the layout has no
     * drawer on that side, this throws IllegalArgumentException.
     */
    public final void abrirMenuDesplegable(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        DrawerLayout drawer_layout = (DrawerLayout) this.findCachedViewById(R.id.drawer_layout);
        drawer_layout.openDrawer(Gravity.START);
    }

    public void onBackPressed() {
        SpeedDialView speedDial = (SpeedDialView) this.findCachedViewById(R.id.speedDial);
        Intrinsics.checkNotNullExpressionValue(speedDial, "speedDial");
        // Back closes the speed dial while it is open, and only otherwise reaches the activity.
        if (speedDial.isOpen()) {
            ((SpeedDialView) this.findCachedViewById(R.id.speedDial)).close();
        } else {
            super.onBackPressed();
        }
    }

    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_principal);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The database must exist before the alert helper, which is built from it.
        this.database = new BaseDatos( this);
        this.adsManager = new ManejadorAds( this);
        BaseDatos currentDatabase = this.database;
        // The database was just assigned, so the throwing else branch is not reached here.
        if (currentDatabase != null) {
            this.alertManager = new ManejadorAlertas( this, currentDatabase);
            // setupMedia creates apiConsumer, so it has to run before the request below; if
            // building the client fails inside it, checkNotNull throws next.
            this.setupMedia();
            ConsumidorApi api = this.apiConsumer;
            Intrinsics.checkNotNull(api);
            // The request runs asynchronously, and AppsCallback receives the result together with
            // this activity.
            api.getApps().enqueue(new AppsCallback( this));
            SpeedDialView speedDialView = (SpeedDialView)this.findCachedViewById(R.id.speedDial);
            Intrinsics.checkNotNullExpressionValue(speedDialView, "speedDial");
            speedDialView.setMainFabClosedBackgroundColor(this.getResources().getColor(R.color.colorBotonMenu));
            speedDialView = (SpeedDialView)this.findCachedViewById(R.id.speedDial);
            Intrinsics.checkNotNullExpressionValue(speedDialView, "speedDial");
            speedDialView.setMainFabOpenedBackgroundColor(this.getResources().getColor(R.color.MenuPres));
            Iterator iterator = this.menuItems.iterator();

            while(iterator.hasNext()) {
                ActividadPrincipal.MenuOption item = (ActividadPrincipal.MenuOption)iterator.next();
                String title = item.title;
                int drawable = item.draw;
                int id = item.id;
                SpeedDialView dialView = (SpeedDialView)this.findCachedViewById(R.id.speedDial);
                // The option's id becomes the action item id, and its drawable becomes the icon.
                SpeedDialActionItem.Builder builder = new SpeedDialActionItem.Builder(id, drawable);
                builder.setFabSize(FloatingActionButton.SIZE_NORMAL);
                builder.setLabel(title);
                builder.setLabelColor(Color.BLACK);
                builder.setFabBackgroundColor(this.getResources().getColor(R.color.dentroMenu));
                builder.setLabelBackgroundColor(Color.WHITE);
                // Inserting at the current item count appends the item, so the menu keeps the
                // menuItems order; the last argument turns on animation.
                dialView.addActionItem(builder.create(), dialView.getActionItems().size(), true);
            }

            ((SpeedDialView)this.findCachedViewById(R.id.speedDial)).setOnActionSelectedListener(new MenuActionListener( this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("baseDatos");
        }
    }

    /**
     * Click handler that opens the consent dialog through the alert helper; it throws if onCreate
     * has not created that helper.
     */
    public final void dialogoConsentimiento( View V) {
        Intrinsics.checkNotNullParameter(V, "V");
        ManejadorAlertas alerts = this.alertManager;
        if (alerts != null) {
            alerts.showConsentDialog();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manejadorAlertas");
        }

    }

    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and then released so its native resources are freed; the instance
        // cannot be used again after this.
        if (this.mediaPlayer != null) {
            MediaPlayer player = this.mediaPlayer;
            Intrinsics.checkNotNull(player);
            player.stop();
            player.release();
        }

        // Only checks that the ad helper exists; it throws if onCreate never set it.
        ManejadorAds ads = this.adsManager;
        if (ads != null) {
            Objects.requireNonNull(ads);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manejadorAds");
        }

    }

    public void onPause() {
        super.onPause();
        // Takes the activity held by the ad helper, not this, and passes it to each listener in
        // provider.b; when that activity is null, the listeners are skipped.
        ManejadorAds ads = this.adsManager;
        if (ads != null) {
            ActividadPrincipal activity = ads.activity;
            m0 mediation = m0.c.a;
            Objects.requireNonNull(mediation);
            d.a tag = d.a.API;
            // Any Throwable in these steps goes to mediation.f.b with the same tag and method
            // name, so it never propagates out of onPause.
            try {
                mediation.f.a(tag, "onPause()", 1);
                j.e.e.i2.c provider = j.e.e.i2.c.b();
                Objects.requireNonNull(provider);
                if (activity != null) {
                    for (j.e.e.i2.c.a listener : provider.b.values()) {
                        listener.onPause(activity);
                    }
                }
                j.e.e.m_2 state = mediation.e_3;
                if (state != null) {
                    // k is set to false here, and onResume sets it back to true.
                    state.k = Boolean.FALSE;
                }
            } catch (Throwable e) {
                mediation.f.b(tag, "onPause()", e);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manejadorAds");
        }

    }

    public void onRestart() {
        super.onRestart();
        // onStop stopped the player, and a stopped MediaPlayer must be prepared again before it
        // can start, so the database, alert helper and player are all rebuilt here.
        this.database = new BaseDatos( this);
        BaseDatos newDatabase = this.database;
        if (newDatabase != null) {
            this.alertManager = new ManejadorAlertas( this, newDatabase);
            this.setupMedia();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("baseDatos");
        }

    }

    public void onResume() {
        super.onResume();
        ManejadorAds ads = this.adsManager;
        if (ads != null) {
            ActividadPrincipal activity = ads.activity;
            m0 mediation = m0.c.a;
            Objects.requireNonNull(mediation);
            d.a tag = d.a.API;
            try {
                // The activity is stored on mediation.r before any listener runs.
                mediation.r = activity;
                mediation.f.a(tag, "onResume()", 1);
                j.e.e.i2.c provider = j.e.e.i2.c.b();
                Objects.requireNonNull(provider);
                if (activity != null) {
                    // provider.a is updated first, and each listener then receives that stored
                    // activity.
                    provider.a = activity;
                    for (j.e.e.i2.c.a listener : provider.b.values()) {
                        listener.onResume(provider.a);
                    }
                }
                j.e.e.m_2 state = mediation.e_3;
                if (state != null) {
                    state.k = Boolean.TRUE;
                }
            } catch (Throwable e) {
                mediation.f.b(tag, "onResume()", e);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manejadorAds");
        }

    }

    public void onStart() {
        super.onStart();
        ManejadorAds ads = this.adsManager;
        if (ads != null) {
            Objects.requireNonNull(ads);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manejadorAds");
        }

    }

    public void onStop() {
        super.onStop();
        // The animation must exist, otherwise this throws. The player is stopped rather than
        // paused, which is why onRestart rebuilds it.
        GifDrawable anim = this.animation;
        if (anim != null) {
            anim.stop();
            if (this.mediaPlayer != null) {
                MediaPlayer player = this.mediaPlayer;
                Intrinsics.checkNotNull(player);
                player.stop();
            }

            ManejadorAds ads = this.adsManager;
            if (ads != null) {
                Objects.requireNonNull(ads);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("manejadorAds");
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animacion");
        }
    }

    public final void playSound(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The tap is counted before the ad check; the else branch below undoes it when ads are
        // off, so the count stays the same then.
        ++this.clickCount;
        ManejadorAds ads = this.adsManager;
        if (ads != null) {
            if (ads.adsEnabled()) {
                int count = this.clickCount;
                // Example with ads on: tap 1 plays, tap 2 stops any playback and shows the ad
                // alert instead, tap 3 plays, and from tap 4 on the random draw below decides.
                if (count == 2) {
                    this.stopPlayback();
                    ManejadorAlertas alerts = this.alertManager;
                    if (alerts != null) {
                        alerts.showAdAlert();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("manejadorAlertas");
                    return;
                }

                // After the third play, one chance in eight to show the alert
                if (count > 3) {
                    // Builds the numbers 1 to 8, shuffles them and reads the last one; the alert
                    // fires only when that number is 4. The list always holds eight numbers, so
                    // the empty check never throws.
                    IntRange range = new IntRange(1, 8);
                    Intrinsics.checkNotNullParameter(range, "$this$shuffled");
                    List numbers = CollectionsKt.toMutableList(range);
                    Collections.shuffle(numbers);
                    Intrinsics.checkNotNullParameter(numbers, "$this$last");
                    if (numbers.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }

                    Intrinsics.checkNotNullParameter(numbers, "$this$lastIndex");
                    int last = ((Number)numbers.get(numbers.size() - 1)).intValue();
                    if (last == 4) {
                        this.stopPlayback();
                        ManejadorAlertas alerts = this.alertManager;
                        if (alerts != null) {
                            alerts.showAdAlert();
                            return;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("manejadorAlertas");
                        return;
                    }
                }
            } else {
                --this.clickCount;
            }

            // Without a player nothing plays, but the tap stays counted.
            if (this.mediaPlayer != null) {
                int duration = this.soundDuration;
                GifDrawable anim = this.animation;
                if (anim != null) {
                    // The GIF is rewound to its first frame so each tap starts the animation from
                    // the beginning.
                    anim.seekTo(0);
                    anim = this.animation;
                    if (anim != null) {
                        anim.start();
                        Job job = this.soundJob;
                        // The previous coroutine is cancelled so that only the newest
                        // PlaybackEndTask stays scheduled.
                        if (job != null) {
                            Intrinsics.checkNotNull(job);
                            job.cancel((CancellationException) null);
                        }

                        GlobalScope scope = GlobalScope.INSTANCE;
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        // PlaybackEndTask receives the duration read above and runs on the main
                        // dispatcher.
                        this.soundJob = BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PlaybackEndTask( this, duration, null));
                        MediaPlayer player = this.mediaPlayer;
                        Intrinsics.checkNotNull(player);
                        // A sound that is still playing is rewound, so a repeat tap restarts it
                        // instead of continuing it.
                        if (player.isPlaying()) {
                            player.seekTo(0);
                        }

                        player.start();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("animacion");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animacion");
                }
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manejadorAds");
        }
    }


   /**
    * Loads the GIF and shows it, stopped, in animeteGif, then creates the API client and replaces
    * the player. onCreate and onRestart both call it.
    */
   public final void setupMedia() {
        this.animation = GifDrawable.createFromResource(this.getResources(), R.drawable.anim);
        GifImageView animeteGif = (GifImageView)this.findCachedViewById(R.id.animeteGif);
        Intrinsics.checkNotNull(animeteGif);
        GifDrawable anim = this.animation;
        if (anim != null) {
            animeteGif.setImageDrawable(anim);
            anim = this.animation;
            if (anim != null) {
                // The GIF is stopped right after loading so it only runs when playSound starts it.
                anim.stop();
                try {
                    this.apiConsumer = new ConsumidorApi();
                    // Releases the previous player, if any, before creating a new one
                    try {
                        MediaPlayer oldPlayer = this.mediaPlayer;
                        Intrinsics.checkNotNull(oldPlayer);
                        oldPlayer.release();
                    } catch (NullPointerException e) {
                        // There was no earlier player: checkNotNull threw, and creation continues
                        // below.
                        this.mediaPlayer = null;
                    } catch (Throwable e) {
                        // Any other failure still creates a new player and then rethrows. The
                        // outer catch swallows it if it is an Exception.
                        this.mediaPlayer = null;
                        this.mediaPlayer = MediaPlayer.create( this, R.raw.sonido);
                        throw e;
                    }

                    // If create returns null, checkNotNull throws, the outer catch swallows it,
                    // and soundDuration keeps its old value.
                    this.mediaPlayer = null;

                    this.mediaPlayer = MediaPlayer.create( this, R.raw.sonido);
                    MediaPlayer newPlayer = this.mediaPlayer;
                    Intrinsics.checkNotNull(newPlayer);
                    // Adds 100 ms to the clip length; for example, a 1500 ms sound gives 1600.
                    this.soundDuration = newPlayer.getDuration() + 100;
                } catch (Exception e) {
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animacion");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animacion");
        }

    }


    /**
     * Returns featureFunction, or throws UninitializedPropertyAccessException while it is null;
     * the throw null after that call is never reached.
     */
    public final Function0<Unit> getFeatureFunction() {
        Function0<Unit> function = this.featureFunction;
        if (function != null) {
            return function;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("featureFunction");
            throw null;
        }
    }

    /**
     * Throws while alertManager is null; OpenLibsAction reaches the alert helper through this
     * method.
     */
    public final ManejadorAlertas getAlertManager() {
        ManejadorAlertas alerts = this.alertManager;
        if (alerts != null) {
            return alerts;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manejadorAlertas");
            throw null;
        }
    }

    /**
     * Stops the GIF and rewinds the sound; playSound calls it before showing an ad alert. It
     * throws if the animation is null.
     */
    public final void stopPlayback() {
        GifDrawable anim = this.animation;
        if (anim != null) {
            anim.stop();
            if (this.mediaPlayer != null) {
                MediaPlayer player = this.mediaPlayer;
                Intrinsics.checkNotNull(player);
                // Pauses and rewinds instead of stopping, so the next tap can start it again.
                if (player.isPlaying()) {
                    player.pause();
                }
                // The rewind also runs when the sound is paused or finished, so the next start
                // always begins at zero.
                player.seekTo(0);
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animacion");
        }
    }

    /**
     * Looks a view up once and reuses it after that. A missing id is stored as null, so it is
     * searched again on every call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Immutable speed-dial entry made of a label, an icon resource, an action id, a premium flag
     * and an action object; equality compares all five fields.
     */
    public static final class MenuOption {
        public final String title;
        public final int draw;
        public final int id;
        public final boolean premium;
        public final Object func;

        /**
         * title and func must not be null, and both are checked here.
         */
        public MenuOption( String title, int draw, int id, boolean premium,  Object func) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(func, "func");
            this.title = title;
            this.draw = draw;
            this.id = id;
            this.premium = premium;
            this.func = func;
        }

        public boolean equals( Object other) {
            if (this != other) {
                if (other instanceof ActividadPrincipal.MenuOption) {
                    ActividadPrincipal.MenuOption option = (ActividadPrincipal.MenuOption)other;
                    if (Intrinsics.areEqual(this.title, option.title) && this.draw == option.draw && this.id == option.id && this.premium == option.premium && Intrinsics.areEqual(this.func, option.func)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String currentTitle = this.title;
            // Combines the fields in declaration order with the multiplier 31, with premium
            // counting as 1 or 0, so equal options give equal hashes.
            int result = (((currentTitle != null ? currentTitle.hashCode() : 0) * 31 + this.draw) * 31 + this.id) * 31;
            int premiumValue = this.premium ? 1 : 0;
            result = (result + premiumValue) * 31;
            Object currentFunc = this.func;
            return result + (currentFunc != null ? currentFunc.hashCode() : 0);
        }

        public String toString() {
            return "Compact(title=" + this.title + ", draw=" + this.draw + ", id=" + this.id + ", premium=" + this.premium + ", func=" + this.func + ")";
        }
    }

    /**
     * Menu action that copies the bundled sound into the cache directory and offers it to other
     * apps through a share chooser.
     */
    private final class ShareSoundAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public final Unit invoke() {
            // invoke cannot declare IOException, so any failure from compartirSonido is handed to
            // rethrow.
            try {
                this.compartirSonido();
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }


        public final void compartirSonido () throws IOException {
            ActividadPrincipal activity = (ActividadPrincipal) this.receiver;
            String appName = activity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(appName, "this.getString(R.string.app_name)");
            // The file name is the app name with spaces replaced by underscores, in lowercase, so
            // "Beat Box" becomes "beat_box"; each share overwrites that file.
            String fileName = StringsKt.replace(appName, " ", "_", false).toLowerCase();
            Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.String).toLowerCase()");
            File file = new File(activity.getCacheDir(), fileName);
            FileOutputStream fos = new FileOutputStream(file);
            InputStream rawStream = activity.getResources().openRawResource(R.raw.sonido);
            Intrinsics.checkNotNullExpressionValue(rawStream, "this.resources.openRawResource(R.raw.sonido)");
            InputStream is = rawStream;

            try {
                int bytesRead;
                byte[] buffer = new byte[1024];

                // Copies 1024-byte chunks until read returns -1 at the end of the stream.
                while((bytesRead = is.read(buffer, 0, 1024)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }

                // If copying throws IOException, it is caught below and the share still goes ahead
                // with the file as written so far.
                is.close();
                fos.flush();
                fos.close();
            } catch (IOException e) {
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/mp3");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus ".provide". FileProvider resolves it only if
            // a provider with that authority is declared and the file lies under one of its
            // configured paths.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provide", file));
            // Lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share sound"));
        }

        // Lets checked exceptions pass through unchanged
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public ShareSoundAction( ActividadPrincipal receiver) {
            super(0, receiver, ActividadPrincipal.class, "compartirSonido", "compartirSonido()V", 0);
        }
    }

    /**
     * Menu action that asks for the write-storage permission through Dexter;
     * SavePermissionListener receives the outcome and SaveErrorListener any request error.
     */
    private final class SaveSoundAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public final Unit invoke() {
            ActividadPrincipal activity = (ActividadPrincipal)this.receiver;
            Objects.requireNonNull(activity);
            Dexter.withActivity(activity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new SavePermissionListener(activity)).withErrorListener(SaveErrorListener.INSTANCE).check();

            return Unit.INSTANCE;
        }

        public SaveSoundAction( ActividadPrincipal receiver) {
            super(0, receiver, ActividadPrincipal.class, "guardarSonido", "guardarSonido()V", 0);
        }
    }

    /**
     * Menu action that shows the libraries dialog using the alert helper's context.
     */
    private final class OpenLibsAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public final Unit invoke() {
            this.leerLibs();
            return Unit.INSTANCE;
        }


        /**
         * Shows the HTML string librerias in a dialog with 10 dp padding on the sides and 8 dp
         * above and below.
         */
        public final void leerLibs() {
            // getAlertManager throws if the alert helper is not set yet.
            ManejadorAlertas alerts = ((ActividadPrincipal) this.receiver).getAlertManager();
            TextView textView = new TextView(alerts.context);
            // Padding is converted from dp to pixels so it scales with screen density.
            int horizontalPadding = UnitConverter.dpToPx(10, alerts.context);
            textView.setPadding(horizontalPadding, UnitConverter.dpToPx(8, alerts.context), UnitConverter.dpToPx(10, alerts.context), UnitConverter.dpToPx(8, alerts.context));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(Html.fromHtml(alerts.context.getString(R.string.librerias)));
            textView.setBackgroundColor(Color.WHITE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setClickable(true);
            textView.setLinksClickable(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(alerts.context);
            builder.setView(textView);
            AlertDialog dialog = builder.show();
            Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // A transparent window background leaves only the white text view visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        public OpenLibsAction(ActividadPrincipal receiver) {
            super(0, receiver, ActividadPrincipal.class, "leerLibs", "leerLibs()V", 0);
        }
    }

    /**
     * Menu action that shares a plain-text message with the app's store page link, built from the
     * package name.
     */
    private final class ShareAppAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public final Unit invoke() {
            this.compartirApp();
            return Unit.INSTANCE;
        }


        public final void compartirApp() {
            Activity activity = (ActividadPrincipal) this.receiver;
            Objects.requireNonNull(activity);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Download the " + activity.getString(R.string.app_name) + " in Google run Apps. https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Share app"));
        }

        public ShareAppAction(ActividadPrincipal receiver) {
            super(0, receiver, ActividadPrincipal.class, "compartirApp", "compartirApp()V", 0);
        }
    }

    public ActividadPrincipal() {
        // Builds the four menu entries; SHARE AUDIO and DOWNLOAD MP3 are marked premium. Each
        // action object is bound to this activity.
        this.menuItems = CollectionsKt.listOf(new MenuOption[]{new MenuOption("SHARE APP", R.drawable.compartir, R.id.fab_shared, false, new ActividadPrincipal.ShareAppAction( this)), new MenuOption("SHARE AUDIO", R.drawable.compartir_sonido, R.id.fab_share_sound, true, new ActividadPrincipal.ShareSoundAction( this)), new MenuOption("DOWNLOAD MP3", R.drawable.descargar, R.id.fab_save, true, new ActividadPrincipal.SaveSoundAction( this)), new MenuOption("OPEN LIBS", R.drawable.libro, R.id.fab_readme, false, new ActividadPrincipal.OpenLibsAction( this))});
    }
}
