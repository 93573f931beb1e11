package mirefen.explains.beatbox.meme.button;

import kotlin.jvm.internal.Intrinsics;

/** Ads are shown only while the stored consent answer is "accepted". */
public final class ManejadorAds {
    public final ActividadPrincipal activity;

    public ManejadorAds(ActividadPrincipal activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final boolean adsEnabled() {
        BaseDatos database = this.activity.database;
        return database != null && BaseDatos.ACEPTADO.equals(database.leerConsentimiento());
    }
}
