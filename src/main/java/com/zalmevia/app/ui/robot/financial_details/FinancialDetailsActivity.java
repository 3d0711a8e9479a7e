/*
 * Opens a details list for an integer detail type that travels as an intent extra. start() writes
 * the type and onCreate() reads it back. onCreate uses the type to pick the toolbar title and
 * passes it, with the fragment, into the injection graph that creates the presenter. The fragment
 * is looked up or created before the module gets it, so the presenter is attached to the fragment
 * that is actually on screen.
 */
package com.zalmevia.app.ui.robot.financial_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import javax.inject.Inject;

/**
 * 明细列表
 * Hosts FinancialDetailsFragment and wires its presenter. The detail type comes from the starting
 * intent and picks the ledger, its row layout and the title.
 */
public class FinancialDetailsActivity extends BaseCheckLogoutActivity {

    /**
     * The same key is used by start() to write the type and by onCreate() to read it.
     */
    public static final String EXTRA_DETAIL_TYPE = "extra_detail_type";
    /**
     * Stays null until inject(this) runs, which is the last step of onCreate.
     */
    @Inject
    FinancialDetailsPresenter mPresenter;

    public static void start(Context context, int detailType) {
        Intent intent = new Intent(context, FinancialDetailsActivity.class);
        intent.putExtra(EXTRA_DETAIL_TYPE, detailType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_details);
        // If the extra is missing the type is 0, and getTypeTitle then falls through to the
        // generic detail_list title.
        int detailType = getIntent().getIntExtra(EXTRA_DETAIL_TYPE, 0);
        baseInitToolbar(R.color.color_white, getTypeTitle(detailType), R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        // After recreation the fragment manager has already restored the fragment; reusing it
        // avoids adding a second one.
        FinancialDetailsFragment fragment = (FinancialDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new FinancialDetailsFragment();
            // The fragment is added before the module is built, so a new fragment and a restored
            // one go through the same injection path.
            addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
        // The presenter hands itself and the type to the fragment before its view is created.
        DaggerFinancialDetailsComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .financialDetailsModule(new FinancialDetailsModule(fragment, detailType))
                .build()
                .inject(this);
    }

    /**
     * Maps a type to a title string resource; for example 104 gives robot_shift_detail_list, while
     * 0 or any unlisted value gives detail_list.
     */
    private int getTypeTitle(int detailType) {
        switch (detailType) {
            case 101:
                return R.string.conversion_detail_list;
            case 104:
                return R.string.robot_shift_detail_list;
            case 105:
                return R.string.robot_extract_detail_list;
            case 106:
                return R.string.intelligent_earnings;
            case 107:
                return R.string.share_earnings;
            case 108:
                return R.string.fix_earnings;
            case 109:
                return R.string.executive_earnings;
            case 110:
                return R.string.agency_earnings;
            case 111:
                return R.string.all_earnings;
            default:
                return R.string.detail_list;
        }
    }
}
