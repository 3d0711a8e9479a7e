/*
 * Screen that shows the details of one currency. start() turns a currency type into an id and a
 * display name and passes both as Intent extras. onCreate reads the extras back, sets the title,
 * and reuses or adds a CurrencyDataDetailFragment. It then builds a Dagger component whose module
 * holds that fragment, id and name, and injects the presenter. The fragment must exist before
 * injection because the module hands it out as the contract view.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import javax.inject.Inject;

public class CurrencyDataDetailActivity extends BaseCheckLogoutActivity {

    private final static String EXTRA_CURRENCY_ID ="extra_currency_id";
    private final static String EXTRA_CURRENCY_NAME ="extra_currency_name";

    /**
     * These constants serve both as the type values accepted by start() and as the currency ids
     * sent to the server and read by the fragment.
     */
    public final static int CURRENCY_TYPE_GYA =1;
    public final static int CURRENCY_TYPE_GYB =2;
    public final static int CURRENCY_TYPE_GYC =3;
    @Inject
    CurrencyDataDetailPresenter mPresenter;

    /**
     * Any type other than 1 or 2 falls to the default branch; for example, 0 or 7 opens the screen
     * with id 3 and the name "GYC". Only the type-2 name comes from a string resource.
     */
    public static void start(Context context, int currency_type){
        Intent intent = new Intent(context, CurrencyDataDetailActivity.class);
        int currency_id;
        String currencyName;
        switch (currency_type){
            case CURRENCY_TYPE_GYA:
                currency_id = CURRENCY_TYPE_GYA;
                currencyName ="GYA";
                break;
            case CURRENCY_TYPE_GYB:
                currency_id = CURRENCY_TYPE_GYB;
                currencyName =context.getResources().getString(R.string.main_currency_name);
                break;
                default:
                    currency_id = CURRENCY_TYPE_GYC;
                    currencyName = "GYC";
        }
        intent.putExtra(EXTRA_CURRENCY_ID,currency_id);
        intent.putExtra(EXTRA_CURRENCY_NAME,currencyName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        initToolbar();
        Intent intent =getIntent();
        // If the extra is missing, the id falls back to CURRENCY_TYPE_GYA (1).
        int currencyId = intent.getIntExtra(EXTRA_CURRENCY_ID,CURRENCY_TYPE_GYA);
        String currencyName =intent.getStringExtra(EXTRA_CURRENCY_NAME);
        setCenterTitle(currencyName);
        CurrencyDataDetailFragment dataDetailFragment = (CurrencyDataDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // After a recreation the fragment manager already holds the fragment, so it is reused
        // rather than adding a second copy over it.
        if(dataDetailFragment==null){
            dataDetailFragment = new CurrencyDataDetailFragment();
            addFragmentToActivity(getSupportFragmentManager(),dataDetailFragment,R.id.content_frame);
        }
        // Injection runs on every onCreate, including recreations, so each new activity gets a
        // presenter tied to the fragment in use now.
        DaggerCurrencyDataDetailComponent.builder()
                .appComponent(MyApplication.instance.getAppComponent())
                .currencyDataDetailModule(new CurrencyDataDetailModule(dataDetailFragment,currencyId,currencyName))
                .build()
                .inject(this);
    }

    private void initToolbar(){
        baseInitToolbar(R.color.color_white,0,R.color.color_text,R.mipmap.ic_arrow_left_blue
                ,R.color.color_black,0,null);
        StatusBarFontHelper.setStatusBarMode(this,true);
    }
}
