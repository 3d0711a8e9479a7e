/*
 * Runs a screen where the user types an amount, sees what they would receive, and submits a
 * conversion through WalletService. Typed text is trimmed by a TextWatcher to at most 2 decimals
 * and 18 integer digits, and the received amount is the typed amount divided by ratioDecimal.
 * ratioDecimal and balanceDecimal are filled by refreshBalance. Confirming checks the amount
 * against the balance, then opens PasswordInputActivity. Its result drives doConversion, which
 * refreshes the balance on success. The isSubmitting flag stays set from the confirm tap until the
 * password screen is cancelled or a request callback clears it, blocking a second submission.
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

public class ConversionToGYBFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_conversion_type)
    TextView tvConversionType;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_exchange_count)
    EditText etExchangeCount;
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
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Matches the PasswordInputActivity result in onActivityResult to this screen's request.
     */
    private final int REQUEST_CODE_PASSWORD = 1001;

    private WalletService walletService;

    private BalanceEntity balanceEntity;
    /**
     * Divisor for the received amount; it starts at 100 in onCreateView and is replaced by the
     * server ratio after each successful refresh.
     */
    private BigDecimal ratioDecimal;
    /**
     * Stays null until the first successful balance response, and tv_sure refuses to continue
     * while it is null.
     */
    private BigDecimal balanceDecimal;
    /**
     * Parsed from the field on confirm only to compare against the balance; doConversion sends the
     * raw field text instead.
     */
    private BigDecimal conversionDecimal;

    private CompositeDisposable compositeDisposable;

    /**
     * Set on the confirm tap and cleared on every early exit, on password cancel and in each
     * request callback, so double taps cannot start two conversions.
     */
    private boolean isSubmitting;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversion, null);
        unbinder = ButterKnife.bind(this, view);

        initView();

        compositeDisposable = new CompositeDisposable();

        walletService = MyApplication.instance.getAppComponent().getWalletService();

        // Default ratio so the rate line and received amount can be shown before the balance
        // request returns.
        ratioDecimal = BigDecimalUtils.getBigDecimal("100");
        tvRate.setText("1" + getResources().getString(R.string.main_currency_name) + "=" + new DecimalFormat("0.########").format(ratioDecimal) + "GYC");

        // Loads balance and ratio; until it succeeds, confirming does nothing.
        refreshBalance();

        return view;
    }

    private void initView() {
        tvConversionType.setText(R.string.conversion_gyc_count);
        tvReceiveType.setText(R.string.receive_gyb_count);

        etExchangeCount.addTextChangedListener(new TextWatcher() {

            // Decimal places kept after the point, so "1.234" is cut to "1.23".
            int maxDecimalDigits = 2;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount = s.toString();
                // An empty field is left alone here; afterTextChanged restores the "all" button
                // for it.
                if (TextUtils.isEmpty(amount)) {
                    return;
                }
                //小数点在前
                if (amount.startsWith(".")) {
                    // ".5" becomes "0.5", with the cursor moved to the end.
                    amount = "0" + amount;
                    etExchangeCount.setText(amount);
                    etExchangeCount.setSelection(amount.length());
                    //以0开头但不是小数
                } else if (amount.startsWith("0") && amount.length() > 1 && !amount.startsWith("0.")) {
                    // A leading zero followed by another digit, such as "05", is replaced by "0."
                    // so the integer part never starts with a redundant zero.
                    etExchangeCount.setText("0.");
                    etExchangeCount.setSelection("0.".length());
                    //数字
                } else {
                    // Trailing empty strings are dropped by split, so "12." gives one element and
                    // falls to the integer-only branch.
                    String[] splitArray = amount.split("\\.");

                    if (splitArray.length > 1) {
                        //小数点后面超出两位数时
                        if (splitArray[1].length() > maxDecimalDigits) {
                            splitArray[1] = splitArray[1].substring(0, maxDecimalDigits);
                            amount = splitArray[0] + "." + splitArray[1];
                            etExchangeCount.setText(amount);
                            etExchangeCount.setSelection(amount.length());
                            //整数位数超过18位数时
                        } else if (splitArray[0].length() > 18) {

                            splitArray[0] = splitArray[0].substring(0, 18);
                            amount = splitArray[0] + "." + splitArray[1];
                            etExchangeCount.setText(amount);
                            etExchangeCount.setSelection(amount.length());

                        } else if (amount.length() > 19) {

                            if (splitArray[0].length() + splitArray[1].length() > 18) {
                                splitArray[1] = splitArray[1].substring(0, 18 - splitArray[0].length());
                            }

                            amount = splitArray[0] + "." + splitArray[1];
                            etExchangeCount.setText(amount);
                            etExchangeCount.setSelection(amount.length());
                        }
                    } else {
                        // A whole number longer than 18 digits keeps only its first 18.
                        if (amount.length() > 18) {
                            amount = amount.substring(0, 18);
                            etExchangeCount.setText(amount);
                            etExchangeCount.setSelection(amount.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = etExchangeCount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    // An empty field shows the "all" shortcut instead of the clear icon.
                    tvAll.setVisibility(View.VISIBLE);
                    ivClean.setVisibility(View.GONE);
                } else {
                    tvAll.setVisibility(View.GONE);
                    ivClean.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(amount)) {
                    return;
                }
                // With ratio 100, typing "250" gives 250 / 100 = 2.5000 at scale 4, shown as "2.5"
                // because trailing zeros are dropped by the pattern.
                tvReceiveCount.setText(new DecimalFormat("0.####").format(new BigDecimal(amount).divide(ratioDecimal, 4, BigDecimal.ROUND_HALF_DOWN)));
            }
        });
    }

    @OnClick({R.id.iv_clean, R.id.tv_all, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Resets the field to "0", so the clear icon stays visible and "all" stays hidden.
                etExchangeCount.setText("0");
                tvAll.setVisibility(View.GONE);
                ivClean.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_all:
                // Does nothing until a balance response has arrived.
                if(balanceEntity!=null) {
                    etExchangeCount.setText(balanceEntity.getMoney());
                }
                break;
            case R.id.tv_sure:
                // The flag is raised before validation, so every rejecting branch below must lower
                // it again.
                if (isSubmitting) return;
                isSubmitting = true;
                String amount = etExchangeCount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShortToast(getContext(), R.string.the_amount_cannot_be_empty);
                    isSubmitting = false;
                    return;
                }
                if (balanceDecimal == null) {
                    isSubmitting = false;
                    return;
                }
                conversionDecimal = BigDecimalUtils.getBigDecimal(amount);
                // An amount equal to the balance is allowed; only a larger one is rejected.
                if (conversionDecimal.compareTo(balanceDecimal) > 0) {
                    ToastUtils.showShortToast(getContext(), R.string.more_balance);
                    isSubmitting = false;
                    return;
                }
                // isSubmitting stays true while the password screen is open; onActivityResult
                // decides how it is cleared.
                startActivityForResult(new Intent(getContext(), PasswordInputActivity.class), REQUEST_CODE_PASSWORD);
                break;
        }
    }

    private void refreshBalance() {
        showLoadDialog();
        // Shows the loading dialog for the request; each callback that runs while the fragment is
        // attached hides it again.
        compositeDisposable.add(walletService.getConversionBalance(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<BalanceEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<BalanceEntity> baseEntity) {
                        // The response can arrive after the fragment is detached, when
                        // getResources and the views are no longer usable, so it is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (baseEntity != null) {
                            if (baseEntity.isSuccess()) {
                                balanceEntity = baseEntity.getData();
                                // The server ratio replaces the default, so the received amount
                                // uses it from the next edit onward.
                                ratioDecimal = BigDecimalUtils.getBigDecimal(balanceEntity.getRatio());
                                tvRate.setText("1" + getResources().getString(R.string.main_currency_name) + "=" + new DecimalFormat("0.########").format(ratioDecimal) + "GYC");
                                balanceDecimal = BigDecimalUtils.getBigDecimal(balanceEntity.getMoney());
                                tvBalance.setText(String.format(getString(R.string.gyc_balance), balanceEntity.getMoney()));
                            } else {
                                // A non-success response is passed to disposeFlag with its code
                                // and message.
                                disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                            }
                        }
                        // Cleared here as well because doConversion calls this method after a
                        // successful conversion.
                        isSubmitting = false;
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) {
                            return;
                        }
                        isSubmitting = false;
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void doConversion(String password, int type) {
        showLoadDialog();
        // Sends the field text as typed, not conversionDecimal.
        compositeDisposable.add(walletService.conversionBalance(1, etExchangeCount.getText().toString(), 1, password, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> baseEntity) {
                        if (!isAdded()) {
                            return;
                        }
                        isSubmitting = false;
                        if (baseEntity != null) {
                            if (baseEntity.isSuccess()) {
                                // Reloads balance and ratio so the shown balance reflects the
                                // conversion.
                                refreshBalance();
                                ToastUtils.showShortToast(getContext(), baseEntity.getMsg());
                            } else {
                                disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) {
                            return;
                        }
                        isSubmitting = false;
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PASSWORD) {
            // Only a confirmed password continues the conversion; any other result releases the
            // submit flag so the user can try again.
            if (resultCode == Activity.RESULT_OK) {
                String walletPassword = data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD);
                doConversion(walletPassword, 0);
            } else {
                isSubmitting = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels pending requests so no callback reaches the unbound views.
        compositeDisposable.dispose();
    }
}
