/*
 * Shows the transfer form, checks the input and sends a transfer through the presenter. On view
 * creation it binds views, shows a loading dialog, restricts the amount field's format and asks
 * the presenter for balance info, which showTransactionInfo then displays. Submitting checks
 * password state, amount, address and balance, then opens PasswordInputActivity; its result
 * triggers transferSubmit using the amount saved in transferCount. The scan menu fills the address
 * from a QR result, and showTransferSuccess finishes the activity with RESULT_OK.
 */
package com.zalmevia.app.ui.transfer_accounts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.TransactionInfoEntity;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.ui.robot.password_input.PasswordInputActivity;
import com.zalmevia.app.ui.sys.CreateTransactionPasswordActivity;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import wallet.zenpen.com.zxinglibrary.android.CaptureActivity;
import wallet.zenpen.com.zxinglibrary.bean.ZxingConfig;

/**
 * @Description 转账.
 */
public class TransferAccountFragment extends BaseFragment implements TransferAccountContract.View{

    /**
     * These views are filled by ButterKnife.bind in onCreateView and cleared by unbinder in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_balance)        TextView tvBalance           ;
    @BindView(R.id.et_transfer)       EditText etTransfer          ;
    @BindView(R.id.et_gyb_address)    EditText etGybAddress        ;
    @BindView(R.id.et_remark)         EditText etRemark            ;
    @BindView(R.id.tv_rate)           TextView tvRate              ;
    @BindView(R.id.tv_submit)         TextView tvSubmit            ;
    @BindView(R.id.tv_tips)           TextView tvTips; Unbinder unbinder;

    /**
     * Request codes tell the password and QR scanner results apart in onActivityResult.
     */
    private  final int REQUEST_CODE_PASSWORD    = 1001;
    private final  int REQUEST_CODE_QR_CODE     = 1002;
    private final int REQUEST_CODE_PERMISSION   = 1003;

    /**
     * Set on a submit click once the amount field is non-empty, and read by submitTransfer when
     * the password result returns.
     */
    private BigDecimal transferCount;


    /**
     * Set through setPresenter; it must be set before onCreateView, which calls getTransactionInfo
     * on it.
     */
    private TransferAccountContract.Presenter mPresenter;
    /**
     * 用于展示的转账地址
     */
    private String mTransferAddress     ;
    /**
     * 用于展示的币种名称
     * */
    private String mCurrencyName;
    /**
     * 用于展示的币种ID
     * */
    private int    mCurrencyId;
    /**
     * 账户交易信息Entity
     * */
    private TransactionInfoEntity mTransactionInfoEntity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_transfer_account,container,false);
        // Needed for onCreateOptionsMenu to be called so the scan item appears.
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, mRootView);
        // The dialog stays up until showTransactionInfo or showError hides it.
        showLoadDialog();
        // An address passed in through setInitData prefills the field; an empty one leaves it
        // blank.
        if(!TextUtils.isEmpty(mTransferAddress)){
            etGybAddress.setText(mTransferAddress);
        }
        etTransfer.addTextChangedListener(new TextWatcher() {
            // At most this many digits are kept after the decimal point.
            int decimalLimit = 4;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fixes are applied with setText, which fires this listener again; each branch
                // returns right after, so the rewritten text is checked on the next pass.
                String originText = s.toString();

                if(TextUtils.isEmpty(originText)){
                    return;
                }
                //如果首字符是是点。前面补0
                if (originText.startsWith(".")) {
                    // A leading point gains a zero: ".5" becomes "0.5", and the cursor moves to
                    // the end.
                    String handleText = "0" + originText;
                    etTransfer.setText(handleText);
                    etTransfer.setSelection(handleText.length());
                    return;
                }
                //如果首位是 0  ，截取第二位 不是 0  或者 点
                if (originText.startsWith("0") && originText.length() > 1 && !originText.startsWith("0.")) {
                    // A leading zero followed by anything but a point is replaced with "0.", so
                    // typing "05" yields "0.".
                    String handleText = "0.";
                    etTransfer.setText(handleText);
                    etTransfer.setSelection(handleText.length());
                    return;
                }
                // split drops trailing empty parts, so "1." gives a single part and is left alone.
                String[] split = originText.split("\\.");
                //如果有小数点
                if (split.length > 1) {
                    //限制小数位
                    if (split[1].length() > decimalLimit) {
                        // Extra decimals are cut off: "1.23456" becomes "1.2345".
                        split[1] = split[1].substring(0, decimalLimit);
                        String handleText =  split[0] + "." + split[1];
                        etTransfer.setText(handleText);
                        etTransfer.setSelection(handleText.length());
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loads balance, rate and tips for the current currency; the answer arrives in
        // showTransactionInfo or showError.
        mPresenter.getTransactionInfo(mCurrencyId);

        return mRootView;
    }

    @Override
    public void setPresenter(TransferAccountContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_scan_code, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The scanner opens only once CAMERA permission is granted; no denial handler is
        // registered here.
        AndPermission.with(getActivity()).permission(Manifest.permission.CAMERA).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(false);
                config.setDecodeBarCode(false);
                config.setReactColor(R.color.color_main_blue);
                config.setScanLineColor(R.color.color_main_blue);
                config.setShowbottomLayout(false);//底部布局（包括闪光灯和相册）
                // The decoded text comes back in onActivityResult under REQUEST_CODE_QR_CODE.
                CaptureActivity.start(TransferAccountFragment.this,config,REQUEST_CODE_QR_CODE);
            }
        }).start();



        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {

        switch (view.getId())
        {
            case R.id.tv_submit:

                // Checks run in this order and stop at the first failure with a toast: transaction
                // password created, amount present, address present, address format valid, balance
                // info loaded, amount not above balance.
                if(UserInfoUtils.getMemberInstance().getWasCreateTrasaction() == TransPasswordState.UN_CREATE.getState())
                {
                    ToastUtils.showShortToast(getContext(), R.string.please_create_trad_password);
                    // Users without a transaction password are sent to create one instead of
                    // continuing.
                    startActivity( new Intent(getContext(), CreateTransactionPasswordActivity.class));
                    return;
                }

                String input = etTransfer.getText().toString();
                if(TextUtils.isEmpty(input)){
                    ToastUtils.showShortToast(getContext(),R.string.the_amount_cannot_be_empty);
                    return;
                }
                 transferCount = new BigDecimal(input);
                 mTransferAddress = etGybAddress.getText().toString();

                if(TextUtils.isEmpty(mTransferAddress)){
                    ToastUtils.showShortToast(getContext(),R.string.please_enter_address);
                    return;
                }
                if(!FormatUtils.checkReceiverAddress(mTransferAddress)){
                    ToastUtils.showShortToast(getContext(),R.string.address_error);
                    return;
                }
                // Without loaded balance info the click is silently ignored, for example while
                // getTransactionInfo is still pending.
                if(mTransactionInfoEntity == null) return;
                //比较余额是否足够
                if(transferCount.compareTo(new BigDecimal(mTransactionInfoEntity.getBalance())) == 1){
                    // Reached only when compareTo returns 1, meaning the amount exceeds the
                    // balance; an amount equal to the balance, such as 10 against "10.0", passes
                    // on.
                    ToastUtils.showShortToast(getContext(),R.string.more_balance);
                    return;
                }

                // The password comes back in onActivityResult, which then submits the transfer.
                startActivityForResult(new Intent(getContext(), PasswordInputActivity.class),REQUEST_CODE_PASSWORD);
                break;
        }

    }

    @Override
    public void showTransactionInfo(BaseEntity<TransactionInfoEntity> response) {
        // On failure only the message is toasted and mTransactionInfoEntity keeps its previous
        // value, so submit stays ignored if info was never loaded.
        if(response.isSuccess()){
            mTransactionInfoEntity = response.getData();
            if(TextUtils.isEmpty( mTransactionInfoEntity.getBalance()))
            {
                // An empty balance becomes "0.0" so the BigDecimal parses below don't throw
                // NumberFormatException.
                mTransactionInfoEntity.setBalance("0.0");
            }

            // The balance shows exactly four decimals, so "12.5" appears as "12.5000", followed by
            // the currency name.
            tvBalance.setText(String.format(getString(R.string.gyb_balance), new DecimalFormat("0.0000").format(new BigDecimal(mTransactionInfoEntity.getBalance()))) + mCurrencyName);
            // The ratio shows up to eight decimals with trailing zeros dropped, so "0.50" gives
            // "0.5%".
            tvRate.setText(new DecimalFormat("0.########").format(new BigDecimal(mTransactionInfoEntity.getRatio())) +"%");
            tvTips.setText(mTransactionInfoEntity.getRemind());
        }else{
            ToastUtils.showShortToast(getContext(),response.getMsg());
        }
        // Runs on both branches, closing the dialog opened in onCreateView.
        hideLoadDialog();
    }

    @Override
    public void showError(int flag, String msg) {
        disposeFlag(flag,msg);
        hideLoadDialog();
    }

    @Override
    public void showTransferSuccess(String data) {
        ToastUtils.showShortToast(getContext(),data);
        hideLoadDialog();

        // RESULT_OK tells the fragment that called TransferAccountActivity.start that the transfer
        // went through.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void setInitData(int currencyId, String address, String currencyName) {
        mCurrencyId     = currencyId;
        mCurrencyName   = currencyName;
        // An empty address leaves mTransferAddress as it was, while the id and name are always
        // overwritten.
        if(TextUtils.isEmpty(address)) return;
        mTransferAddress  = address;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so no loading dialog is shown and nothing is submitted.
        if(resultCode != Activity.RESULT_OK)
        {
            return;
        }

        switch (requestCode)
        {
            case REQUEST_CODE_PASSWORD:
                showLoadDialog();
                // The password arrives under RESULT_EXTRA_PASSWORD; the loading dialog shown
                // here is hidden by showTransferSuccess or showError.
                String transactionPwd = data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD);
                submitTransfer(transactionPwd,0);
                break;
            case REQUEST_CODE_QR_CODE:
                // The scanner returns its decoded text under "codedContent", and it replaces
                // whatever address was typed.
                String result = data.getStringExtra("codedContent");
                etGybAddress.setText(result);
                break;
            default:
                break;
        }

    }

    /**
     * Formats transferCount with Locale.US symbols so the separator is always a point, using up to
     * eight decimals without trailing zeros, so 2.5000 is sent as "2.5". The address sent is the
     * one read on the last submit click.
     */
    private void submitTransfer(String transactionPwd,int type) {

        mPresenter.transferSubmit(transactionPwd,mCurrencyId,
                new DecimalFormat("0.########", DecimalFormatSymbols.getInstance(Locale.US)).format(transferCount),
                mTransferAddress,etRemark.getText().toString(),type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
