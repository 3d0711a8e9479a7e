package com.zalmevia.app.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxUtils {

    /**
     * Runs consumer on the main thread after delay milliseconds. Dispose the result to cancel.
     */
    public static Disposable delayToMainThread(long delay, Consumer<Long> consumer) {
        return Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
