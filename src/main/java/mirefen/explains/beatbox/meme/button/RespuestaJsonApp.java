/*
 * Holds the app list read from the apps endpoint as ObjetoApp entries; the constructor rejects a
 * null list.
 */
package mirefen.explains.beatbox.meme.button;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RespuestaJsonApp {
    private final List<ObjetoApp> ey;


    public final List<ObjetoApp> getEy() {
        return this.ey;
    }

    public RespuestaJsonApp(List<ObjetoApp> ey) {
        Intrinsics.checkNotNullParameter(ey, "ey");
        this.ey = ey;
    }

}
