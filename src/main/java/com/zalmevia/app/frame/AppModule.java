/*
 * Keeps a Context passed to its constructor and declares no @Provides methods.
 */
package com.zalmevia.app.frame;

import android.content.Context;

import dagger.Module;

@Module
public class AppModule {
    private final Context mContext;

    public AppModule(Context mContext) {
        this.mContext = mContext;
    }
}
