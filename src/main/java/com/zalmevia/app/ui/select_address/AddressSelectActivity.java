/*
 * Opens the three-level address picker for a result and wires it to its presenter. onCreate reuses
 * a picker fragment already in the content frame or adds a new one, then builds the component
 * around that fragment. Injecting the presenter makes the presenter register itself with the
 * fragment. The fragment later hands back the chosen names under the three result keys below.
 */
package com.zalmevia.app.ui.select_address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import javax.inject.Inject;

public class AddressSelectActivity extends BaseActivity {

    /**
     * Filled by the component's inject call at the end of onCreate; nothing in this class reads it
     * afterwards.
     */
    @Inject
    AddressSelectPresenter mPresenter;
    /**
     * 活动返回的相关信息
     */
    public static final String RESULT_EXTRA_PROVINCE = "result_extra_province";
    public static final String RESULT_EXTRA_CITY = "result_extra_city";
    public static final String RESULT_EXTRA_COUNTRY = "result_extra_country";

    /**
     * Callers read the result in onActivityResult under the same reqCode; a city or county left
     * unchosen comes back as an empty string.
     */
    public static void start(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, AddressSelectActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Starting through the fragment routes the result back to that fragment's onActivityResult.
     */
    public static void start(Fragment fragment, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), AddressSelectActivity.class);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        baseInitToolbar(R.color.color_white, R.string.select_address, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        // Looked up first so that a recreated activity keeps the fragment the fragment manager
        // restored instead of adding a second one.
        AddressSelectFragment fragment = (AddressSelectFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new AddressSelectFragment();
            addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        }

        // Must run after the fragment is known: the module hands this fragment out as the contract
        // view, and building the presenter calls its setPresenter.
        DaggerAddressSelectComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .addressSelectModule(new AddressSelectModule(fragment))
                .build()
                .inject(this);
    }

}
