/*
 * Holds the sample screen's view and a CompositeDisposable. The injected setupListeners then
 * registers this presenter with the view.
 */
package com.zalmevia.app.sample;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SamplePresenter implements SampleContract.Presenter {
    final SampleContract.View mView;

    private CompositeDisposable mCompositeDisposable;

    @Inject
    SamplePresenter(SampleContract.View mainView) {
        super();
        mView = mainView;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Method injection runs this right after the constructor, so the view receives its presenter
     * without any caller doing it.
     */
    @Inject
    void setupListeners() {
        mView.setPresenter(this);
    }
}
