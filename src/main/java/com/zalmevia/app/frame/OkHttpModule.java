package com.zalmevia.app.frame;

import com.zalmevia.app.util.UserInfoUtils;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络客户端: every request carries the session token of UserInfoUtils in the "token" header,
 * read when the request is sent, so a log-in or log-out takes effect at once.
 */
@dagger.Module
public class OkHttpModule {

    public static final String TOKEN_HEADER = "token";

    @Provides
    @Singleton
    public OkHttpClient providerOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    String token = UserInfoUtils.getToken();
                    Request.Builder builder = chain.request().newBuilder();
                    if (token != null) {
                        builder.header(TOKEN_HEADER, token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }
}
