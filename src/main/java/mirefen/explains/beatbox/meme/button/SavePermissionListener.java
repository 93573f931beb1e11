/*
 * Dexter's single-permission callback for the download option. On grant it copies the raw sonido
 * resource byte for byte into the public Music folder. On denial it shows a toast. When a
 * rationale is due, it continues the request without showing one. The copy's success and failure
 * each end in a long toast.
 */
package mirefen.explains.beatbox.meme.button;

import android.os.Environment;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Saves the sound as an .mp3 in the public Music folder once the write permission is granted. */
public final class SavePermissionListener implements PermissionListener {
    private final ActividadPrincipal activity;

    public SavePermissionListener(ActividadPrincipal activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The file name is app_name with spaces turned to underscores, then lowercased, so a name
        // like "Beatbox Meme Button" gives beatbox_meme_button.mp3.
        String fileName = StringsKt.replace(this.activity.getString(R.string.app_name), " ", "_", false).toLowerCase() + ".mp3";
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The result of mkdirs is ignored; if the folder is still missing, the FileOutputStream
        // throws and the error toast shows instead.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (InputStream is = this.activity.getResources().openRawResource(R.raw.sonido);
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at end of stream; writing only bytesRead bytes keeps a short last
            // read from copying leftover buffer bytes.
            while ((bytesRead = is.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            Toast.makeText(this.activity, "Could not save the sound", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.activity, "Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }

    public void onPermissionDenied(PermissionDeniedResponse response) {
        Toast.makeText(this.activity, "Permission denied, the sound was not saved", Toast.LENGTH_LONG).show();
    }

    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
