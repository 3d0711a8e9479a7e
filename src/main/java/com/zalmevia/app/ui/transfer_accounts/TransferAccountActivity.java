/*
 * Hosts the transfer fragment and sets up its dependencies. start passes currency id, currency
 * name and address as extras and opens the screen for a result. onCreate reads them back, adds the
 * fragment to content_frame if it is not already there, and builds the component with that
 * fragment as the view, which injects the presenter.
 */
package com.zalmevia.app.ui.transfer_accounts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import javax.inject.Inject;

/**
 * @Description 转账
 */
public class TransferAccountActivity extends BaseCheckLogoutActivity {


    public static final String EXTRA_CURRENCY_ID    = "extra_currency_id";
    public static final String EXTRA_CURRENCY_NAME  = "extra_currency_name";
    public static final String EXTRA_ADDRESS        = "extra_address";

    @Inject
    TransferAccountPresenter mPresenter;
    /**
     * The result comes back to the given fragment under requestCode; TransferAccountFragment sets
     * RESULT_OK after a successful transfer.
     */
    public static void start(Fragment fragment, int currencyId, String currencyName, String address, int requestCode) {
        Intent mIntent = new Intent(fragment.getContext(), TransferAccountActivity.class);
        mIntent.putExtra(EXTRA_ADDRESS, address);
        mIntent.putExtra(EXTRA_CURRENCY_ID,currencyId);
        mIntent.putExtra(EXTRA_CURRENCY_NAME,currencyName);
        fragment.startActivityForResult(mIntent,requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);

        baseInitToolbar(R.color.color_white,R.string.transfer_accounts, R.color.color_text,
                R.mipmap.ic_arrow_left_blue,R.color.color_main_blue,R.string.home_wallet,null);

        StatusBarFontHelper.setStatusBarMode(this, true);

        Intent intent = getIntent();
        String address      = intent.getStringExtra(EXTRA_ADDRESS);
        String currencyName = intent.getStringExtra(EXTRA_CURRENCY_NAME);
        // A missing currency id reads as 0.
        int    currencyId   = intent.getIntExtra(EXTRA_CURRENCY_ID,0);

        // Null extras become empty strings; the address factory throws on a null value when the
        // presenter is created, so a null here would crash the screen.
        address         = address != null ? address : "";
        currencyName    = currencyName != null ? currencyName : "";



        // Reusing a fragment already in content_frame, as after recreation, avoids adding a second
        // copy.
        TransferAccountFragment fragment = (TransferAccountFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new TransferAccountFragment();
            addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.content_frame);
        }

        // The component is built only after the fragment exists, since the module carries it as
        // the contract view.
        DaggerTransferAccountComponent.builder()
                .appComponent(((MyApplication)getApplication()).getAppComponent())
                .transferAccountModule(new TransferAccountModule(fragment,currencyId,currencyName,address))
                .build()
                .inject(this);

    }


}
