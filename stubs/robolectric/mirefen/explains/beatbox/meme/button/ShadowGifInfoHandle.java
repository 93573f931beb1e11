// Stand-in for the GIF library's native decoder, which cannot load on the JVM.
package mirefen.explains.beatbox.meme.button;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric instruments the class a shadow names, which turns every native method into one that
 * returns 0/false/null; this shadow only skips the static initializer (it loads the .so through
 * ReLinker) and gives the GIF a non-zero size, since GifDrawable makes a Bitmap of that size.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {}

    @Implementation
    protected static int getWidth(long gifInfoPtr) { return 1; }

    @Implementation
    protected static int getHeight(long gifInfoPtr) { return 1; }

    @Implementation
    protected static int getNumberOfFrames(long gifInfoPtr) { return 2; }
}
