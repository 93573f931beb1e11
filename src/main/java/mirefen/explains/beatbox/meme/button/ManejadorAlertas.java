package mirefen.explains.beatbox.meme.button;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ManejadorAlertas {
    public final Context context;
    private final BaseDatos database;

    public ManejadorAlertas(Context context, BaseDatos database) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(database, "database");
        this.context = context;
        this.database = database;
    }

    /** Asks whether ads may be shown and stores the answer. */
    public final void showConsentDialog() {
        new AlertDialog.Builder(this.context)
                .setTitle("Ads")
                .setMessage("This free app shows ads before some features. Do you accept them?")
                .setPositiveButton("Accept", (dialog, which) -> this.database.guardarConsentimiento(BaseDatos.ACEPTADO))
                .setNegativeButton("Decline", (dialog, which) -> this.database.guardarConsentimiento(BaseDatos.RECHAZADO))
                .show();
    }

    /**
     * Shows the alert that stands for the ad. Once it is closed, the premium action waiting in the
     * activity's featureFunction runs and is cleared, so it runs only once.
     */
    public final void showAdAlert() {
        new AlertDialog.Builder(this.context)
                .setTitle("Ad")
                .setMessage("Thanks for supporting the app.")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> {
                    ActividadPrincipal activity = (ActividadPrincipal) this.context;
                    Function0<Unit> feature = activity.featureFunction;
                    activity.featureFunction = null;
                    if (feature != null) {
                        feature.invoke();
                    }
                })
                .show();
    }
}
