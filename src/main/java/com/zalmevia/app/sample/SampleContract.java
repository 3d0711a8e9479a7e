/*
 * Pairs the sample screen's view and presenter types; both are empty and inherit all their
 * members.
 */
package com.zalmevia.app.sample;

import com.zalmevia.app.base.BasePresenter;
import com.zalmevia.app.base.BaseView;

public interface SampleContract {

    interface View extends BaseView<SampleContract.Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
