/*
 * Lets the user enter an amount and, after confirming a password, either transfer it to the robot
 * or, when the robot is off, transfer it and turn the robot on in one request. startForResult
 * packs the caller's price, state, minimum and fee extras, and onCreate reads them back. init then
 * sets up the input filter, the services and the hint, and getBalance loads the wallet balance
 * into mBalance. A submit click checks the amount against that balance and opens
 * PasswordInputActivity, sometimes after a fee dialog. onActivityResult sends the password to
 * giveCost, doShiftAndTurnOn or doShift, and every request is held in compositeDisposable until
 * onDestroy.
 */
package com.zalmevia.app.ui.robot.shift_to;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.dialog.BaseInquiryDialog;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.WalletInfoEntity;
import com.zalmevia.app.enums.RobotState;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.RobotService;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.ui.robot.password_input.PasswordInputActivity;
import com.zalmevia.app.util.BigDecimalUtils;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 转移给机器人
 */
public class ShiftToActivity extends BaseCheckLogoutActivity {

    /**
     * These view fields are filled by ShiftToActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.et_shift_count)
    EditText etShiftCount;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Starts at zero, so a submit made before getBalance returns is rejected by the balance check
     * for any positive amount.
     */
    private BigDecimal mBalance = new BigDecimal(0);
    /**
     * Minimum amount parsed from startRobotMoney, or from minShiftRMB when that is missing or
     * unparseable; it is used only to build the off-state hint.
     */
    private BigDecimal mMinShiftRMB;
    private BigDecimal gybPrice;
    /**
     * Fallback minimum, used when the caller passes a null or empty startRobotMoney.
     */
    private String minShiftRMB = "1980";

    private static final String EXTRA_GYB_PRICE = "extra_gyb_price";
    private static final String EXTRA_GYB_ROBOT_STATE = "extra_gyb_robot_state";
    private static final String EXTRA_START_ROBOT_MONEY = "extra_start_robot_money";
    private static final String EXTRA_NEED_COST = "extra_need_cost";
    private static final String EXTRA_COST_MSG = "extra_cost_msg";
    /**
     * The two codes tell apart returns from PasswordInputActivity: 1001 carries the transfer
     * password and 1002 carries the fee payment password.
     */
    private static final int REQUEST_CODE_PASSWORD = 1001;
    private static final int REQUEST_CODE_COST_PASSWORD = 1002;
    private int robotState;//机器人状态
    private String startRobotMoney;//最小转账额
    /**
     * "1" means a fee is due before turning on; giveCost sets it to "0" on success so the next
     * submit skips the fee dialog.
     */
    private String needCost;//是否收费
    private String costMsg;//提示文字


    private CompositeDisposable compositeDisposable;
    private RobotService robotService;
    private WalletService walletService;
    /**
     * Set on submit and read only after the password round trip, so it must be assigned before
     * PasswordInputActivity is launched.
     */
    private BigDecimal shiftCurrency;

    /**
     * The caller's requestCode comes back with RESULT_OK only after a successful request; gybPrice
     * must be a numeric string, because onCreate passes it straight to new BigDecimal.
     */
    public static void startForResult(Activity context, String gybPrice, int robotState, String startRobotMoney, String needCost, String costMsg, int requestCode) {
        Intent intent = new Intent(context, ShiftToActivity.class);
        intent.putExtra(EXTRA_GYB_PRICE, gybPrice);
        intent.putExtra(EXTRA_GYB_ROBOT_STATE, robotState);
        intent.putExtra(EXTRA_START_ROBOT_MONEY, startRobotMoney);
        intent.putExtra(EXTRA_NEED_COST, needCost);
        intent.putExtra(EXTRA_COST_MSG, costMsg);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_to);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String priceStr = intent.getStringExtra(EXTRA_GYB_PRICE);
        gybPrice = new BigDecimal(priceStr);
        // Falls back to 0 when the extra is absent.
        robotState = intent.getIntExtra(EXTRA_GYB_ROBOT_STATE, 0);
        startRobotMoney = intent.getStringExtra(EXTRA_START_ROBOT_MONEY);
        needCost = intent.getStringExtra(EXTRA_NEED_COST);
        costMsg = intent.getStringExtra(EXTRA_COST_MSG);
        // Missing extras become empty strings, so needCost.equals("1") and the dialog text never
        // see null.
        needCost = needCost == null ? "" : needCost;
        costMsg = costMsg == null ? "" : costMsg;

        // Only the ON state gets the shift_to_robot title; every other state value shows
        // turn_on_robot.
        baseInitToolbar(R.color.color_white, (robotState == RobotState.ON.getState()) ? R.string.shift_to_robot : R.string.turn_on_robot, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);

        StatusBarFontHelper.setStatusBarMode(this, true);

        // init must run before getBalance, because it creates compositeDisposable and
        // walletService, which getBalance uses.
        init();

        //获取账户余额
        getBalance();
    }

    private void init() {

        // Only the OFF state relabels the button; any other state keeps the layout's text.
        if (robotState == RobotState.OFF.getState()) {
            tvSubmit.setText(R.string.turn_on);
        }

        if (TextUtils.isEmpty(startRobotMoney)) {
            startRobotMoney = minShiftRMB;
        }

        // For example, "abc" makes the constructor throw, mMinShiftRMB stays null, and the finally
        // block falls back to 1980.
        try {
            mMinShiftRMB = new BigDecimal(startRobotMoney);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mMinShiftRMB == null) {
                mMinShiftRMB = new BigDecimal(minShiftRMB);
            }
        }

        tvPhone.setText(FormatUtils.getPassPhone(UserInfoUtils.getMemberInstance().getPhone()));
        // Input is normalized in onTextChanged; each rewrite calls setText, which runs the watcher
        // again, and then returns so that second pass checks the already corrected text.
        etShiftCount.addTextChangedListener(new TextWatcher() {
            int maxDecimals = 4;//小数点后最大位数

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = s.toString();
                // Empty text, such as after the clean button, needs no normalizing.
                if (TextUtils.isEmpty(inputStr)) {
                    return;
                }
                // For example, ".5" becomes "0.5" and the cursor moves to the end.
                if (inputStr.startsWith(".")) {
                    inputStr = "0" + inputStr;
                    etShiftCount.setText(inputStr);
                    etShiftCount.setSelection(inputStr.length());
                    return;
                }
                // A leading zero followed by anything but a point, such as "07", is replaced by
                // "0.", which drops the digit just typed.
                if (inputStr.startsWith("0") && inputStr.length() > 1 && !inputStr.startsWith("0.")) {
                    etShiftCount.setText("0.");
                    etShiftCount.setSelection("0.".length());
                    return;
                }
                //不能大于该币种的位数
                String[] split = inputStr.split("\\.");
                // Splitting on the literal point turns "12.345678" into "12" and "345678", which
                // is cut to "12.3456"; "12." splits into one part and is left alone.
                if (split.length > 1 && split[1].length() > maxDecimals) {
                    split[1] = split[1].substring(0, maxDecimals);
                    inputStr = split[0] + "." + split[1];
                    etShiftCount.setText(inputStr);
                    etShiftCount.setSelection(inputStr.length());
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created in init rather than onCreate, so every request, including the first getBalance,
        // depends on init having run.
        compositeDisposable = new CompositeDisposable();
        robotService = MyApplication.instance.getAppComponent().getRobotService();
        walletService = MyApplication.instance.getAppComponent().getWalletService();
        // Shows the member's avatar, with the default head image while it loads.
        Glide.with(this).load(UserInfoUtils.getMemberInstance().getHeadUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_head_def)).into((ImageView) findViewById(R.id.iv_head));


        // Only the OFF state shows the minimum-amount tip and a hint that uses gybPrice to convert
        // that minimum into units.
        if (robotState == RobotState.OFF.getState()) {
            if (!TextUtils.isEmpty(startRobotMoney)) {
                TextView tvTips = findViewById(R.id.tv_tips);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(String.format(getString(R.string.shift_less), UserInfoUtils.getCurrencyUnit(), startRobotMoney));

                DecimalFormat df = new DecimalFormat("0.00");
                // Scale 8 with ROUND_UP, then two decimals for display: 1980 / 7
                // -> 282.85714286 -> "282.86". A zero price throws ArithmeticException here.
                String gybCount = df.format(mMinShiftRMB.setScale(8).divide(gybPrice, BigDecimal.ROUND_UP));
                etShiftCount.setHint(String.format(getString(R.string.gyb_rata), startRobotMoney, gybCount, UserInfoUtils.getCurrencyUnit()));
            }
        }
    }

    /**
     * Both views reach this method through the binding's debounced click listeners.
     */
    @OnClick({R.id.iv_clean, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Clearing the field fires the watcher with empty text, which returns at once.
                etShiftCount.setText("");
                break;
            case R.id.tv_submit:
                String shiftCountStr = etShiftCount.getText().toString();
                if (TextUtils.isEmpty(shiftCountStr)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_shift_num);
                    return;
                }
                shiftCurrency = new BigDecimal(shiftCountStr);
                //转账or开机金额不能大于账户余额
                if (shiftCurrency.compareTo(mBalance) > 0) {
                    ToastUtils.showShortToast(this, R.string.more_balance);
                    return;
                }

                //检测机器人支付状态
                boolean checkCost = false;
                // The fee check applies only to the OFF state; a transfer to a robot that is
                // already on always goes straight to the password screen.
                if (robotState == RobotState.OFF.getState()) {//关机状态
                    checkCost = true;
                }
                // The dialog's confirm button opens the password screen with code 1002, so paying
                // the fee does not start the transfer; the user has to submit again.
                if (checkCost && needCost.equals("1")) {
                    //弹出提示框
                    BaseInquiryDialog inquiryDialog = new BaseInquiryDialog(this, R.mipmap.ic_logo, "", costMsg, null, view1 -> {
                        PasswordInputActivity.startForResult(this, REQUEST_CODE_COST_PASSWORD);
                    });
                    inquiryDialog.show();
                } else {
                    PasswordInputActivity.startForResult(this, REQUEST_CODE_PASSWORD);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return, or one without data, is ignored and leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PASSWORD) {
                //转账or开机密码
                showLoadDialog();
                String password = data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD);
                if (robotState == RobotState.OFF.getState()) {
                    //开机转账
                    doShiftAndTurnOn(password, 0);
                } else {
                    //转账
                    doShift(password, 0);
                }
            } else if (requestCode == REQUEST_CODE_COST_PASSWORD) {
                //交纳费用密码
                String password = data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD);
                giveCost(password);
            }
        }
    }

    /**
     * 获取余额
     */
    private void getBalance() {
        // Runs at startup and again after the fee is paid; each successful response replaces
        // mBalance and the balance label.
        showLoadDialog();
        compositeDisposable.add(walletService.getWalletData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<WalletInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<WalletInfoEntity> o) {
                        // Once the activity is finishing, its views and dialog are left alone.
                        if (isFinishing()) return;
                        if (o != null) {
                            if (o.isSuccess()) {
                                if (o.getData() != null) {
                                    mBalance = BigDecimalUtils.getBigDecimal(o.getData().getGya());
                                    // "0.00######" shows two to eight decimals in the device
                                    // locale, so 12.5 gives "12.50" and 0.123456789 gives
                                    // "0.12345679".
                                    tvAccountBalance.setText(String.format(getString(R.string.account_gyb_balance), new DecimalFormat("0.00######").format(mBalance)));
                                }
                            } else {
                                ToastUtils.showShortToast(ShiftToActivity.this, o.getMsg());
                                // An expired token clears the stored user info and closes the
                                // screen.
                                if (o.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                    UserInfoUtils.cleanUserInfo();
                                    finish();
                                }
                            }
                        }
                        // Reached after success, after failures other than token expiry, and when
                        // the response is null.
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        ToastUtils.showShortToast(ShiftToActivity.this, e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 缴纳费用
     */
    private void giveCost(String password) {
        showLoadDialog();
        // On success needCost becomes "0" and the balance is reloaded, and getBalance's callback
        // hides the loading dialog, which is why that branch returns early.
        compositeDisposable.add(walletService.surePayTurnOnRobotCost(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> response) {
                        if (isFinishing()) return;
                        if (response != null) {
                            if (response.isSuccess()) {
                                needCost = "0";
                                ToastUtils.showShortToast(ShiftToActivity.this, response.getMsg());
                                //刷新余额
                                getBalance();
                                return;
                            } else {
                                disposeFlag(response.getCode(), response.getMsg());
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        // Errors from a failed response and from an exception both go to
                        // disposeFlag with their code and message.
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 开机转账
     */
    private void doShiftAndTurnOn(String password, int orderCount) {
        // Locale.US symbols send the amount with a point separator on any device locale; for
        // example, 1980 is sent as "1980.00" and 0.12345 as "0.12345".
        DecimalFormat df = new DecimalFormat("0.00######", DecimalFormatSymbols.getInstance(Locale.US));
        // orderCount is always 0 from onActivityResult; RobotState.ON asks the server to turn the
        // robot on along with the transfer.
        compositeDisposable.add(robotService.robotSwitch(password, df.format(shiftCurrency), orderCount, RobotState.ON.getState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> o) {
                        if (isFinishing()) return;
                        if (o != null) {
                            if (o.isSuccess()) {
                                ToastUtils.showShortToast(ShiftToActivity.this, o.getMsg());
                                hideLoadDialog();
                                // The caller receives RESULT_OK.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShortToast(ShiftToActivity.this, o.getMsg());
                                // An expired token clears the stored user info and closes the
                                // screen without a result.
                                if (o.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                    UserInfoUtils.cleanUserInfo();
                                    finish();
                                }
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        ToastUtils.showShortToast(ShiftToActivity.this, e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 转账
     */
    private void doShift(String password, int orderCount) {
        DecimalFormat df = new DecimalFormat("0.00######", DecimalFormatSymbols.getInstance(Locale.US));
        // Unlike robotSwitch, transferRobot takes orderCount before the amount string.
        compositeDisposable.add(robotService.transferRobot(password, orderCount, df.format(shiftCurrency))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> o) {
                        if (isFinishing()) return;
                        if (o != null) {
                            if (o.isSuccess()) {
                                ToastUtils.showShortToast(ShiftToActivity.this, o.getMsg());
                                hideLoadDialog();
                                // Tells the caller the transfer succeeded, so it can refresh its
                                // robot data.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShortToast(ShiftToActivity.this, o.getMsg());
                                if (o.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                    UserInfoUtils.cleanUserInfo();
                                    finish();
                                }
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        ToastUtils.showShortToast(ShiftToActivity.this, e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops every pending request from delivering callbacks to the destroyed
        // activity.
        compositeDisposable.dispose();
    }
}
