/*
 * Describes Instagram web requests made through one GET call that takes a full address and a
 * Cookie header and answers with a Gson JsonObject.
 */
package com.qvsoft.videodownloader.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

// Instagram web requests of the bulk downloader; answers come on the main looper
public interface InstagramApi {
    String BASE_URL = "https://www.instagram.com/";
    String SEARCH_URL = BASE_URL + "web/search/topsearch/?context=blended&query=";
    String POSTS_URL = BASE_URL + "graphql/query/?query_hash=003056d32c2554def87228bc3fd9668a&variables=";

    /**
     * Created once; enqueued calls deliver their callbacks through a main-looper handler.
     */
    InstagramApi SERVICE = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(InstagramApi.class);

    /**
     * URL-encodes a query value; Java always supports UTF-8, so the catch cannot run in practice.
     */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @GET
    Call<JsonObject> get(@Url String url, @Header("Cookie") String cookie);
}
