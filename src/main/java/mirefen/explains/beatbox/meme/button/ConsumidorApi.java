/*
 * Builds a Retrofit client and exposes the app-list request from RetrofitApi; getApps returns a
 * new Call each time, which the caller has to enqueue or execute.
 */
package mirefen.explains.beatbox.meme.button;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Keep
public final class ConsumidorApi {
    private RetrofitApi retrofitApi;

    public final Call<RespuestaJsonApp> getApps() {
        return this.retrofitApi.getApps();
    }

    public ConsumidorApi() {
         // The base URL comes from the api.url system property, with a fallback. Scalars is
         // registered before Gson, so it handles plain-string types and Gson handles other types
         // such as RespuestaJsonApp.
         Retrofit retrofit = (new Retrofit.Builder())
                 .baseUrl(System.getProperty("api.url", "https://api.example/"))
                 .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                 .addConverterFactory(ScalarsConverterFactory.create())
                 .addConverterFactory(GsonConverterFactory.create())
                 .build();
        RetrofitApi service = retrofit.create(RetrofitApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(RetrofitApi::class.java)");
        this.retrofitApi = service;
    }
}
