/*
 * Acts as the sample screen's view. It inflates fragment_sample, keeps the presenter that calls
 * setPresenter, and reports itself active only while attached.
 */
package com.zalmevia.app.sample;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;

public class SampleFragment extends BaseFragment implements SampleContract.View {
    private SampleContract.Presenter mPresenter;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in mRootView, a BaseFragment field. attachToRoot is false because the
        // fragment manager adds the view to container itself.
        mRootView = inflater.inflate(R.layout.fragment_sample, container, false);
        return mRootView;
    }

    @Override
    public void setPresenter(SampleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // isAdded is false before attach and after removal, so callers can skip view updates then.
        return isAdded();
    }
}
