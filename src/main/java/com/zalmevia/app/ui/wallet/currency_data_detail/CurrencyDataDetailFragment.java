/*
 * Fragment that shows one currency's balance, a tab strip of child list fragments, and receive and
 * transfer buttons. It gets its presenter and starting currency id and name through the contract's
 * setPresenter and setInitData. On its first resume it builds the tabs and children after a short
 * delay, shows the icon for the currency, and asks the presenter for the currency info.
 * showCurrencyInfo and showError are the two results of that request, and each of them closes the
 * loading dialog. A successful transfer returns here through onActivityResult and triggers the
 * same reload.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.dialog.dialog_fragment.ReceiveQRCodeDialogFragment;
import com.zalmevia.app.entity.CurrencyInfoEntity;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.ui.sys.CreateTransactionPasswordActivity;
import com.zalmevia.app.ui.transfer_accounts.TransferAccountActivity;
import com.zalmevia.app.ui.wallet.currency_data_detail.child_fragment.CurrencyChildFragment;
import com.zalmevia.app.util.RxUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CurrencyDataDetailFragment extends BaseFragment implements CurrencyDataDetailContract.View {
    private CurrencyDataDetailContract.Presenter mPresenter;
    /**
     * Filled by setInitData; until then it stays 0, which matches no currency constant.
     */
    private int mCurrencyId;
    private String mCurrencyName;
    /**
     * Doubles as the "already initialised" flag: onResume schedules init only while this is null.
     */
    private String[] tabs;
    /**
     * Holds one child per tab, at the same index as the tab title in tabs.
     */
    private Fragment[] fragments;

    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.iv_currency)
    ImageView ivCurrency;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * The child now shown; switchFragment hides it before showing the next one.
     */
    private Fragment currentFragment;
    Unbinder unbinder;

    /**
     * Tags the transfer screen request so onActivityResult can recognise its result.
     */
    private final int REQUEST_TRANSFER =1001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_currency_data_detail,container,false);
        unbinder = ButterKnife.bind(this,mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(tabs ==null){
            // init runs 100 ms later on the main thread instead of at once. It reads mPresenter
            // and mCurrencyId, which reach this fragment from outside through setPresenter and
            // setInitData.
            RxUtils.delayToMainThread(100,o -> init());
        }
    }

    private void init() {
        // Each tab i gets a child whose arguments carry list type i and the current currency id.
        // For example, a three-entry array yields children with types 0, 1 and 2.
        tabs =getResources().getStringArray(R.array.currency_data_tabs);
        fragments=new Fragment[tabs.length];
        for(int i=0;i<tabs.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
            Fragment fragment =new CurrencyChildFragment();
            Bundle bundle =new Bundle();
            bundle.putInt(CurrencyChildFragment.EXTRA_LIST_TYPE,i);
            bundle.putInt(CurrencyChildFragment.EXTRA_CURRENCY_ID,mCurrencyId);
            fragment.setArguments(bundle);
            fragments[i]=fragment;
        }
        // The listener is added after the tabs. TabLayout selects the first tab as it is added,
        // and no listener exists yet to hear that, so switchFragment(0) below shows the first
        // child explicitly.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // An id that matches no constant leaves the image the layout already has.
        switch (mCurrencyId){
            case CurrencyDataDetailActivity.CURRENCY_TYPE_GYB:
                ivCurrency.setImageResource(R.mipmap.ic_main_currency_icon);
                break;
            case CurrencyDataDetailActivity.CURRENCY_TYPE_GYA:
                ivCurrency.setImageResource(R.mipmap.ic_gya);
                break;
            case CurrencyDataDetailActivity.CURRENCY_TYPE_GYC:
                ivCurrency.setImageResource(R.mipmap.ic_gyc);
                break;
                default:
                    break;
        }
        switchFragment(0);
        Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/DIN-Medium.otf");
        tvCurrency.setTypeface(mTypeface);
        refresh();
    }

    private void refresh() {
        // The dialog opened here is closed by showCurrencyInfo or showError, whichever result
        // arrives.
        showLoadDialog();
        mPresenter.loadCurrencyInfo(mCurrencyId);
    }

    /**
     * 切换fragment
     * @param index
     */
    private void switchFragment(int index) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        Fragment to = getFragment(index);
        // On the first switch, the container is filled with replace and the child is tagged with
        // its index as a string.
        if (currentFragment == null) {
            // replace drops the children restored after a recreation.
            fragmentTransaction.replace(R.id.fl_content, to,index + "").show(to);
            currentFragment = to;
        } else {
            //隐藏当前的fragment，显示下一个
            fragmentTransaction.hide(currentFragment);
            // A child is added only once; after that it is just hidden and shown, so its view and
            // state stay alive between tab switches.
            if (!to.isAdded()) {
                fragmentTransaction.add(R.id.fl_content, to,index + "");
            }
            fragmentTransaction.show(to);
            currentFragment = to;
        }
        fragmentTransaction.commit();
    }

    /**
     * 得到fragment
     *
     * @param position
     * @return
     */
    private Fragment getFragment(int position) {
        // Fallback for an empty slot: the child made here has no arguments, so it gets no list
        // type or currency id.
        Fragment fragment = fragments[position];
        if(fragment ==null){
            fragment =new CurrencyChildFragment();
            fragments[position]=fragment;
        }
        return fragment;
    }

    @Override
    public void setPresenter(CurrencyDataDetailContract.Presenter mPresenter) {
        this.mPresenter=mPresenter;
    }

    @Override
    public boolean isActive() {
        // Counts as active only while attached to an activity, so results that arrive after
        // detachment are ignored.
        return isAdded();
    }

    @Override
    public void setInitData(int mCurrencyId, String mCurrencyName) {
        this.mCurrencyId = mCurrencyId;
        this.mCurrencyName =mCurrencyName;
    }

    @Override
    public void showCurrencyInfo(CurrencyInfoEntity result) {
        if(result!=null){
            // The balance is shown with four decimals and the price with two. DecimalFormat rounds
            // half-even, so a balance of "1.23456" shows as "1.2346" and a price of "7.5" shows as
            // "≈¥ 7.50".
            DecimalFormat decimalFormat = new DecimalFormat("0.0000");
            BigDecimal balance =new BigDecimal(result.getBalance());
            tvCurrency.setText(decimalFormat.format(balance));
            DecimalFormat decimalFormat1 =new DecimalFormat("0.00");
            tvRmb.setText("≈¥ " +decimalFormat1.format(new BigDecimal(result.getBalance_price())));
        }
        // Called outside the null check, so the loading dialog closes even when no info arrived.
        hideLoadDialog();
    }

    @Override
    public void showError(int type, String msg) {
        // Error handling is passed to the inherited disposeFlag with the code and message
        // unchanged.
        disposeFlag(type, msg);
        hideLoadDialog();
    }

    @OnClick({R.id.tv_receive, R.id.tv_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receive:
                // Shows a QR dialog built from the logged-in member's receive address and avatar
                // URL.
                ReceiveQRCodeDialogFragment.getNewInstance(UserInfoUtils.getMemberInstance()
                        .getReceiveAddress(),UserInfoUtils.getMemberInstance().getHeadUrl()).show(getChildFragmentManager(), "");
                break;
            case R.id.tv_transfer:
                // A user who has no transaction password yet is sent to create one instead of to
                // the transfer screen.
                if (UserInfoUtils.getTransPasswordState() == TransPasswordState.UN_CREATE.getState()) {
                    ToastUtils.showShortToast(getContext(), R.string.please_create_trad_password);
                    this.startActivity(new Intent(getContext(), CreateTransactionPasswordActivity.class));
                } else {
                    // Opens the transfer screen for this currency with an empty address and waits
                    // for a result under REQUEST_TRANSFER.
                    TransferAccountActivity.start(this,mCurrencyId,mCurrencyName,"",REQUEST_TRANSFER);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The balance is reloaded only after a transfer that finished with RESULT_OK.
        if(resultCode==Activity.RESULT_OK && requestCode==REQUEST_TRANSFER){
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView so the views are not held after
        // they are destroyed.
        unbinder.unbind();
    }
}
