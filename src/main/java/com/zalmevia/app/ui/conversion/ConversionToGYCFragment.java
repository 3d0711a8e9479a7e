/*
 * Lets the user enter an amount of the main currency, shows how much GYC it converts to, and
 * submits the conversion after a password step. onCreateView binds the views, sets a default ratio
 * of 100 and asks WalletService for the balance and the real ratio. The text watcher keeps the
 * input to at most 4 decimals and 18 integer digits, and shows input times ratio as the received
 * amount. The confirm click checks the amount against the loaded balance and opens
 * PasswordInputActivity; onActivityResult hands the password to doConversion, which reloads the
 * balance on success. isSubmitting blocks repeated submits until a step ends, and
 * compositeDisposable holds both requests until the view is destroyed.
 */
package com.zalmevia.app.ui.conversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.entity.BalanceEntity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.ui.robot.password_input.PasswordInputActivity;
import com.zalmevia.app.util.BigDecimalUtils;
import com.zalmevia.app.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ConversionToGYCFragment extends BaseFragment {

    @BindView(R.id.tv_conversion_type)
    TextView tvConversionType;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_exchange_count)
    EditText etExchangeCount;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_receive_type)
    TextView tvReceiveType;
    @BindView(R.id.tv_receive_count)
    TextView tvReceiveCount;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, which nulls every
     * bound view field.
     */
    Unbinder unbinder;
    private CompositeDisposable compositeDisposable;
    /**
     * True from an accepted confirm click until validation fails, the password screen returns
     * without RESULT_OK, or the conversion request answers; while true, further confirm clicks are
     * ignored.
     */
    private boolean isSubmitting;
    private WalletService walletService;

    /**
     * Stays null until the first successful balance response, and the confirm click does nothing
     * while it is null.
     */
    private BigDecimal balanceDecimal;//账户余额
    /**
     * Amount of GYC per one unit of the main currency; starts at 100 and is replaced by the server
     * value.
     */
    private BigDecimal ratioDecimal;//兑换比率
    private BigDecimal conversionDecimal;//兑换金额
    /**
     * Last successful balance data; the "all" button copies its money string into the input.
     */
    private BalanceEntity balanceEntity;

    private final int REQUEST_CODE_PASSWORD = 1001;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversion, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Must exist before refreshBalance below, which adds its request to it.
        compositeDisposable = new CompositeDisposable();
        walletService = MyApplication.instance.getAppComponent().getWalletService();
        // Shown until the server ratio arrives; "0.########" drops trailing zeros and keeps up to
        // 8 decimals, so 100 shows as "100".
        ratioDecimal = BigDecimalUtils.getBigDecimal("100");
        tvRate.setText("1" + getResources().getString(R.string.main_currency_name) + "=" + new DecimalFormat("0.########").format(ratioDecimal) + "GYC");
        refreshBalance();
        return view;
    }

    private void initView() {
        tvConversionType.setText(R.string.conversion_gyb_count);
        tvReceiveType.setText(R.string.receive_gyc_count);
        tvTips.setVisibility(View.GONE);
        etExchangeCount.addTextChangedListener(new TextWatcher() {
            private int maxDecimalLength = 4;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) return;
                // For example ".5" becomes "0.5", with the cursor moved to the end.
                if (text.startsWith(".")) {
                    text = "0" + text;
                    etExchangeCount.setText(text);
                    etExchangeCount.setSelection(text.length());
                    return;
                } else if (text.startsWith("0") && text.length() > 1 && !text.startsWith("0.")) {
                    String startText = "0.";
                    etExchangeCount.setText(startText);
                    etExchangeCount.setSelection(startText.length());
                    return;
                }

                // Split drops trailing empty parts, so "12." yields only ["12"] and goes to the
                // whole-number branch.
                String[] strings = text.split("\\.");
                if (strings.length > 1) {
                    // For example "1.23456" becomes "1.2345".
                    if (strings[1].length() > maxDecimalLength) {
                        strings[1] = strings[1].substring(0, maxDecimalLength);
                        String t = strings[0] + "." + strings[1];
                        etExchangeCount.setText(t);
                        etExchangeCount.setSelection(t.length());
                        return;
                    } else if (strings[0].length() > 18) {
                        strings[0] = strings[0].substring(0, 18);
                        String t = strings[0] + "." + strings[1];
                        etExchangeCount.setText(t);
                        etExchangeCount.setSelection(t.length());
                        return;
                    } else if (text.length() > 19) {
                        if (strings[0].length() + strings[1].length() > 18) {
                            strings[1] = strings[1].substring(0, 18 - strings[0].length());
                        }
                        String t = strings[0] + "." + strings[1];
                        etExchangeCount.setText(t);
                        etExchangeCount.setSelection(t.length());
                        return;
                    }
                } else {
                    // With no decimal part, the number is cut to its first 18 characters.
                    if (text.length() > 18) {
                        String t = text.substring(0, 18);
                        etExchangeCount.setText(t);
                        etExchangeCount.setSelection(t.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself, so after a correction it sees the rewritten text. An
                // empty field shows the "all" button; any text shows the clean icon instead.
                String text = etExchangeCount.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    tvAll.setVisibility(View.VISIBLE);
                    ivClean.setVisibility(View.GONE);
                } else {
                    tvAll.setVisibility(View.GONE);
                    ivClean.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(text)) return;
                // Received amount is input times ratio in "0.####": "2.5" with ratio 100 gives
                // "250".
                BigDecimal bigDecimal = new BigDecimal(text);
                bigDecimal = bigDecimal.multiply(ratioDecimal);
                tvReceiveCount.setText(new DecimalFormat("0.####").format(bigDecimal));
            }
        });
    }

    @OnClick({R.id.tv_all, R.id.iv_clean, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (balanceEntity == null) return;
                // The money string goes through the text watcher like typed input, so it is
                // trimmed to the same limits.
                etExchangeCount.setText(balanceEntity.getMoney());
                break;
            case R.id.iv_clean:
                // Sets "0" rather than empty text, so the clean icon stays visible and the
                // received amount shows 0.
                etExchangeCount.setText("0");
                tvAll.setVisibility(View.GONE);
                ivClean.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                // Claims the submit before validating; each early return below releases it again.
                if (isSubmitting) return;
                isSubmitting = true;
                String text = etExchangeCount.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(getContext(), R.string.the_amount_cannot_be_empty);
                    isSubmitting = false;
                    return;
                }
                conversionDecimal = BigDecimalUtils.getBigDecimal(text);

                // The balance has not loaded yet, so the click is dropped without a message.
                if (balanceDecimal == null) {
                    isSubmitting = false;
                    return;
                }
                // Only an amount above the balance is refused; converting the whole balance is
                // allowed.
                if (conversionDecimal.compareTo(balanceDecimal) > 0) {
                    ToastUtils.showShortToast(getContext(), R.string.more_balance);
                    isSubmitting = false;
                    return;
                }
                // isSubmitting stays true until onActivityResult handles the password screen's
                // result.
                startActivityForResult(new Intent(getContext(), PasswordInputActivity.class), REQUEST_CODE_PASSWORD);
                break;
        }
    }

    /**
     * Loads the balance and ratio; the request runs on the io scheduler, its result is handled on
     * the main thread, and the subscription is kept in compositeDisposable.
     */
    private void refreshBalance() {
        showLoadDialog();
        compositeDisposable.add(walletService.getConversionBalance(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<BalanceEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<BalanceEntity> balanceEntityBaseEntity) {
                        // After the fragment is detached, no views or resources are touched.
                        if (!isAdded()) return;
                        if (balanceEntityBaseEntity != null) {
                            if (balanceEntityBaseEntity.isSuccess()) {
                                balanceEntity = balanceEntityBaseEntity.getData();
                                // Later input changes use the new ratio, but the received amount
                                // already shown is not recomputed here.
                                ratioDecimal = BigDecimalUtils.getBigDecimal(balanceEntity.getRatio());
                                tvRate.setText("1" + getResources().getString(R.string.main_currency_name) + "=" + new DecimalFormat("0.########").format(ratioDecimal) + "GYC");
                                balanceDecimal = BigDecimalUtils.getBigDecimal(balanceEntity.getMoney());
                                tvBalance.setText(String.format(getString(R.string.gyb_balance), balanceEntity.getMoney() + getResources().getString(R.string.main_currency_name)));
                            } else {
                                ToastUtils.showShortToast(getContext(), balanceEntityBaseEntity.getMsg());
                            }
                        }
                        // Closes the loading dialog both on success and after a server failure
                        // message.
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) return;
                        // Passes the error code and message to disposeFlag, then closes the
                        // loading dialog.
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends the text currently in the field, not conversionDecimal, together with the password and
     * isWalletPassword; onActivityResult always passes 0.
     */
    private void doConversion(String password, int isWalletPassword) {
        showLoadDialog();
        compositeDisposable.add(walletService.conversionBalance(2, etExchangeCount.getText().toString(), 2, password, isWalletPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> voidBaseEntity) {
                        if (!isAdded()) return;
                        // Cleared first, so the next confirm click is accepted whatever the
                        // response says.
                        isSubmitting = false;
                        if (voidBaseEntity != null) {
                            // The server message is shown whether or not the conversion succeeded;
                            // only success reloads the balance and ratio.
                            ToastUtils.showShortToast(getContext(), voidBaseEntity.getMsg());
                            if (voidBaseEntity.isSuccess()) {
                                refreshBalance();
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) return;
                        isSubmitting = false;
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PASSWORD) {
            if (resultCode == Activity.RESULT_OK) {
                String password = data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD);
                doConversion(password, 0);
            } else {
                isSubmitting = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and removes the click listeners.
        unbinder.unbind();
        // Cancels pending requests so no callback reaches the unbound views.
        compositeDisposable.dispose();
    }
}
