/*
 * Each selection is matched by id against the activity's menuItems; the first match runs and the
 * loop stops. The ad alert's dismiss handler later runs the waiting action and clears
 * featureFunction.
 */
package mirefen.explains.beatbox.meme.button;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the chosen speed-dial option. A premium option waits in featureFunction behind the ad alert
 * while ads are enabled. Returning false lets the dial close.
 */
public final class MenuActionListener implements SpeedDialView.OnActionSelectedListener {
    private final ActividadPrincipal activity;

    public MenuActionListener(ActividadPrincipal activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public boolean onActionSelected(SpeedDialActionItem actionItem) {
        Intrinsics.checkNotNullParameter(actionItem, "actionItem");
        // An id with no matching option runs nothing.
        for (ActividadPrincipal.MenuOption option : this.activity.menuItems) {
            if (option.id == actionItem.getId()) {
                Function0<Unit> func = (Function0<Unit>) option.func;
                if (option.premium && this.activity.adsManager.adsEnabled()) {
                    // Stored before the alert shows so the dismiss handler finds it; a second
                    // premium choice before dismissal overwrites the first.
                    this.activity.featureFunction = func;
                    this.activity.getAlertManager().showAdAlert();
                } else {
                    func.invoke();
                }
                break;
            }
        }
        return false;
    }
}
