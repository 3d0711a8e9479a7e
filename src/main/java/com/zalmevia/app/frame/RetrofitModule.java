package com.zalmevia.app.frame;

import com.zalmevia.app.MyApplication;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络封包
 */
@dagger.Module
public class RetrofitModule {

    /**
     * The trailing slash is needed: Retrofit rejects a base URL with a path that lacks one.
     * Relative endpoint paths resolve under api.php/.
     */
    public static final String RELEASE_URL = "https://backend.example/api.php/";
    public static final String DEBUG_URL = "https://backend.example/api.php/";

    @Provides
    @Singleton
    public Retrofit providerRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(getAppUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Reads MyApplication.instance, so it must not run before that is set. Retrofit is a
     * singleton, so the choice is made once. The system property app.api.url, when set, points
     * the app at another server (the stand-in on this machine).
     */
    public static String getAppUrl(){
        String url = System.getProperty("app.api.url");
        if (url != null && !url.isEmpty())
            return url;
        if (MyApplication.instance.isDebug())
            return DEBUG_URL;
        else
            return RELEASE_URL;
    }

}
