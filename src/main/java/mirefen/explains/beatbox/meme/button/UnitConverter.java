/*
 * Scales dp by screen density and rounds: 8 dp at density 2.5 gives 20 px.
 */
package mirefen.explains.beatbox.meme.button;

import android.content.Context;

public final class UnitConverter {
    public static final int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
