/*
 * Hosts SampleFragment in content_frame and wires a SamplePresenter to it through
 * DaggerSampleComponent. The presenter is built around the fragment, and its injected setup hands
 * the presenter to the fragment.
 */
package com.zalmevia.app.sample;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import javax.inject.Inject;

public class SampleActivity extends BaseActivity {

    @Inject
    SamplePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        initToolbar();
        // Looking the fragment up first means a fragment the FragmentManager restored after
        // recreation is reused rather than a second one being added.
        SampleFragment mainFragment = (SampleFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mainFragment == null) {
            mainFragment = new SampleFragment();
            addFragmentToActivity(getSupportFragmentManager(), mainFragment,
                    R.id.content_frame);
        }

        // 依赖注入
        DaggerSampleComponent
                .builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .sampleModule(new SampleModule(mainFragment))
                .build()
                .inject(this);
    }

    /**
     * Sets the toolbar colours, title, back icon and accent through BaseActivity, passing 0 and
     * null for the last two arguments, then sets the status-bar font mode.
     */
    private void initToolbar() {
        baseInitToolbar(R.color.color_white, R.string.home_mine, R.color.color_text,
                R.mipmap.ic_arrow_left_blue, R.color.color_main_blue,
                0, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
    }
}
