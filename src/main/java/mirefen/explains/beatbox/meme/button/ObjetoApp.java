package mirefen.explains.beatbox.meme.button;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/** One of the maker's other apps, as the API lists it: its name and store link. */
@Keep
public final class ObjetoApp {
    private final String nombre;
    private final String url;

    public final String getNombre() {
        return this.nombre;
    }

    public final String getUrl() {
        return this.url;
    }

    public ObjetoApp(String nombre, String url) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(url, "url");
        this.nombre = nombre;
        this.url = url;
    }
}
