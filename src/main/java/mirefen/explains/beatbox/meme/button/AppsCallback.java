package mirefen.explains.beatbox.meme.button;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the names of the apps that the API returned in the drawer; a tap opens the app's link.
 * On a failure the list stays empty.
 */
public final class AppsCallback implements Callback<RespuestaJsonApp> {
    private final ActividadPrincipal activity;

    public AppsCallback(ActividadPrincipal activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public void onResponse(Call<RespuestaJsonApp> call, Response<RespuestaJsonApp> response) {
        RespuestaJsonApp body = response.body();
        if (!response.isSuccessful() || body == null) {
            Log.e("AppsCallback", "Apps request answered " + response.code());
            return;
        }
        List<ObjetoApp> apps = body.getEy();
        List<String> names = new ArrayList<>();
        for (ObjetoApp app : apps) {
            names.add(app.getNombre());
        }
        // Retrofit may call back on its own thread; views are touched on the main one.
        this.activity.runOnUiThread(() -> {
            ListView list = (ListView) this.activity.findCachedViewById(R.id.listaApps);
            list.setAdapter(new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener((parent, view, position, id) ->
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getUrl()))));
        });
    }

    public void onFailure(Call<RespuestaJsonApp> call, Throwable t) {
        Log.e("AppsCallback", "Apps request failed", t);
    }
}
