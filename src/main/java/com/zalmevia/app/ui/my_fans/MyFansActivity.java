/*
 * Hosts the fans screen. It reads the share and team counts from its intent, places a
 * MyFansFragment in the content frame, and builds the Dagger component that injects the presenter.
 * The module is built around the fragment and both counts, so the fragment must exist before
 * injection.
 */
package com.zalmevia.app.ui.my_fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import javax.inject.Inject;

public class MyFansActivity extends BaseCheckLogoutActivity {

    public static final String EXTRA_SHARE_COUNT = "extra_share_count";
    public static final String EXTRA_TEAM_COUNT = "extra_team_count";
    @Inject
    MyFansPresenter mPresenter;

    public static void start(Context context, int shareCount, int teamCount) {
        Intent intent = new Intent(context, MyFansActivity.class);
        intent.putExtra(EXTRA_SHARE_COUNT, shareCount);
        intent.putExtra(EXTRA_TEAM_COUNT, teamCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        baseInitToolbar(R.color.color_white, R.string.my_fans, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.home_mine, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        Intent intent = getIntent();
        // Counts missing from the intent default to 0.
        int shareCount = intent.getIntExtra(EXTRA_SHARE_COUNT, 0);
        int teamCount = intent.getIntExtra(EXTRA_TEAM_COUNT, 0);

        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of added twice, and the module receives that same instance.
        MyFansFragment myFansFragment = (MyFansFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (myFansFragment == null) {
            // Create the fragment
            myFansFragment = new MyFansFragment();
            addFragmentToActivity(getSupportFragmentManager(), myFansFragment, R.id.content_frame);
        }
        // 生成一个component
        DaggerMyFansComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .myFansModule(new MyFansModule(myFansFragment, shareCount, teamCount))
                .build()
                .inject(this);
    }

}
