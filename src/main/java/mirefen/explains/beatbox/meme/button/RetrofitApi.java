/*
 * Declares the single GET request that fetches the app list.
 */
package mirefen.explains.beatbox.meme.button;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetrofitApi {
    @GET("/menu/casa-cuai/")
    Call<RespuestaJsonApp> getApps();
}
