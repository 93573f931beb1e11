/*
 * A single shared INSTANCE serves as Dexter's error listener; it only logs the DexterError under
 * its class tag and shows the user nothing.
 */
package mirefen.explains.beatbox.meme.button;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class SaveErrorListener implements PermissionRequestErrorListener {
    public static final SaveErrorListener INSTANCE = new SaveErrorListener();

    public void onError(DexterError error) {
        Log.e("SaveErrorListener", "Permission request failed: " + error);
    }
}
