package com.zalmevia.app.frame;

import com.zalmevia.app.frame.api_response.ApiException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that turns every failure into an ApiException. It can be disposed through the upstream
 * Disposable it stores. Subclasses still have to supply onComplete.
 */
public abstract class DisposableErrObserver<T> implements Observer<T>, Disposable {
    final AtomicReference<Disposable> subscription = new AtomicReference<Disposable>();
    /**
     * Called once the single upstream Subscription is set via onSubscribe.
     */
    protected void onStart() {
    }

    public abstract void onCatchNext(T t);

    public abstract void onExceptionError(ApiException e);

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // setOnce accepts only the first Disposable. A second onSubscribe disposes the new one and
        // reports it, so onStart runs at most once.
        if (EndConsumerHelper.setOnce(this.subscription, d, getClass())) {
            onStart();
        }
    }

    @Override
    public final void onNext(T t) {
        // An Exception thrown by onCatchNext reaches onExceptionError instead of escaping into the
        // stream, and ends it. Errors are not caught.
        try {
            onCatchNext(t);
        } catch (Exception e) {
            dispose();
            onError(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        onExceptionError(ApiException.handleException(e));
    }

    @Override
    public final boolean isDisposed() {
        // False before onSubscribe, while the reference is still null.
        return subscription.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(subscription);
    }

}
