/*
 * Shows an exchange screen with two tabs, each displaying its own fragment in `content_frame`.
 * `exchangeType` records the selected tab. A tab click swaps the fragment, recolours the two
 * labels and moves the underline between `v1` and `v2`. Both fragments are created once in
 * `initView` and reused on every switch. Selecting any options-menu item opens the financial
 * details screen.
 */
package com.zalmevia.app.ui.conversion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.ui.robot.financial_details.FinancialDetailsActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

public class ConversionActivity extends BaseCheckLogoutActivity {

    @BindView(R.id.tv_conversion_to_gyb)
    TextView tvConversionToGyb;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tv_conversion_to_gyc)
    TextView tvConversionToGyc;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    private ConversionToGYBFragment toGYBFragment;
    private ConversionToGYCFragment toGYCFragment;

   /**
    * The two values `exchangeType` can hold. `initView` starts it at 1 (`CONVERSION_TO_GYB`).
    */
   private final int CONVERSION_TO_GYB = 1;
   private final int CONVERSION_TO_GYC = 2;
   private int exchangeType; //兑换类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.exchange, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.home_wallet, null);
        StatusBarFontHelper.setStatusBarMode(ConversionActivity.this, true);
        initView();
    }

    private void initView() {
        toGYBFragment = new ConversionToGYBFragment();
        toGYCFragment = new ConversionToGYCFragment();
        // Must match the fragment committed just below, or the first click on the GYB tab would
        // return early without showing anything.
        exchangeType = CONVERSION_TO_GYB;
        // replace, because after a recreation the frame holds the restored fragment; the GYB tab
        // is the initial selection.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, toGYBFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the items from `menu_detail_list` before the superclass handles the menu.
        getMenuInflater().inflate(R.menu.menu_detail_list, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whichever it is, starts `FinancialDetailsActivity` with 101. The
        // superclass result is still returned.
        FinancialDetailsActivity.start(ConversionActivity.this, 101);
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_conversion_to_gyb, R.id.tv_conversion_to_gyc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_conversion_to_gyb:
                // Clicking the tab that is already selected does nothing. For example, with
                // `exchangeType` 1, a click on the GYB label returns here, so the same fragment is
                // not replaced with itself.
                if (exchangeType == CONVERSION_TO_GYB){
                    return;
                }
                // The selected label turns blue and the other turns to the normal text colour.
                // `INVISIBLE`, rather than `GONE`, keeps the hidden underline's space, so the tabs
                // do not shift.
                tvConversionToGyb.setTextColor(getResources().getColor(R.color.color_main_blue));
                tvConversionToGyc.setTextColor(getResources().getColor(R.color.color_text));
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                exchangeType = CONVERSION_TO_GYB;
                // `replace` removes whichever fragment is in the frame. Reusing `toGYBFragment`
                // means switching back shows the same instance, not a new one.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, toGYBFragment).commit();
                break;
            case R.id.tv_conversion_to_gyc:
                if (exchangeType == CONVERSION_TO_GYC){
                    return;
                }
                tvConversionToGyb.setTextColor(getResources().getColor(R.color.color_text));
                tvConversionToGyc.setTextColor(getResources().getColor(R.color.color_main_blue));
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                exchangeType = CONVERSION_TO_GYC;
                // Mirrors the GYB branch: `exchangeType` becomes 2 and the GYC fragment takes the
                // frame.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, toGYCFragment).commit();
                break;
        }
    }
}
