/*
 * Runs the robot screen. onCreate sets up the views and loads the robot data, and every change
 * made here ends with another load. Shift opens ShiftToActivity with values from the last load.
 * Turning off shows a confirm dialog and then the password screen. Extracting first asks the
 * server for the extractable amount and only then opens the password screen. Results come back
 * through onActivityResult, matched by three request codes, and start the turn-off or extract
 * calls. Those two calls share one observer that reloads the data on success. All requests live in
 * one CompositeDisposable disposed in onDestroy, and every callback returns early once the
 * activity is finishing.
 */
package com.zalmevia.app.ui.robot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.dialog.RobotTurnOffDialog;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.ExtractEntity;
import com.zalmevia.app.entity.RobotDataEntity;
import com.zalmevia.app.enums.RobotState;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.RobotService;
import com.zalmevia.app.ui.robot.earning_detail.EarningDetailActivity;
import com.zalmevia.app.ui.robot.financial_details.FinancialDetailsActivity;
import com.zalmevia.app.ui.robot.password_input.PasswordInputActivity;
import com.zalmevia.app.ui.robot.shift_to.ShiftToActivity;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 我的机器人
 * Shows the robot's state, principal and earnings. Turning on and adding funds go through
 * ShiftToActivity; turning off and extracting earnings ask for the trade password first.
 */
public class RobotActivity extends BaseCheckLogoutActivity {

    /**
     * Request codes for the three screens started for a result; onActivityResult matches on them.
     */
    private static final int REQUEST_CODE_SHIFT = 1001;
    private static final int REQUEST_CODE_TURN_OFF_PASSWORD = 1002;
    private static final int REQUEST_CODE_EXTRACT_PASSWORD = 1003;

    @BindView(R.id.tv_robot_state)
    TextView tvRobotState;
    @BindView(R.id.tv_principal)
    TextView tvPrincipal;
    @BindView(R.id.tv_daily_rate)
    TextView tvDailyRate;
    @BindView(R.id.tv_extractable)
    TextView tvExtractable;
    @BindView(R.id.tv_total_earnings)
    TextView tvTotalEarnings;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.tv_turn_off)
    TextView tvTurnOff;

    private CompositeDisposable compositeDisposable;
    private RobotService robotService;
    /**
     * Null until the first load succeeds; the turn-on / add-funds button waits for it.
     */
    private RobotDataEntity mRobotData;
    /**
     * The extractable amount that extract() reported, sent with the password.
     */
    private String mExtractMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.my_robot, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
        compositeDisposable = new CompositeDisposable();
        robotService = MyApplication.instance.getAppComponent().getRobotService();
        loadRobotData();
    }

    @OnClick({R.id.tv_shift, R.id.tv_turn_off, R.id.tv_extract, R.id.tv_earning_detail,
            R.id.tv_shift_detail, R.id.tv_extract_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shift:
                if (mRobotData == null) {
                    return;
                }
                // Off: turn on with a first amount (and the fee, if one is owed); on: add funds.
                ShiftToActivity.startForResult(this, mRobotData.getGybPriceStr(), mRobotData.getIs_start(),
                        mRobotData.getStart_robot_money(), mRobotData.getRobot_fee(), mRobotData.getRobot_fee_remark(), REQUEST_CODE_SHIFT);
                break;
            case R.id.tv_turn_off:
                RobotTurnOffDialog turnOffDialog = new RobotTurnOffDialog(this);
                // Confirming the dialog only opens the password screen. The turn-off request
                // itself is sent from onActivityResult once a password comes back.
                turnOffDialog.setOnTurnOffListener(() -> PasswordInputActivity.startForResult(this, REQUEST_CODE_TURN_OFF_PASSWORD));
                turnOffDialog.show();
                break;
            case R.id.tv_extract:
                extract();
                break;
            case R.id.tv_earning_detail:
                startActivity(new Intent(this, EarningDetailActivity.class));
                break;
            case R.id.tv_shift_detail:
                FinancialDetailsActivity.start(this, 104);
                break;
            case R.id.tv_extract_detail:
                FinancialDetailsActivity.start(this, 105);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shift or password entry changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // After a successful shift the data are reloaded to show the new principal and state.
        if (requestCode == REQUEST_CODE_SHIFT) {
            loadRobotData();
        } else if (requestCode == REQUEST_CODE_TURN_OFF_PASSWORD && data != null) {
            turnOff(data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD));
        } else if (requestCode == REQUEST_CODE_EXTRACT_PASSWORD && data != null) {
            // Uses the mExtractMoney that the extract() reply set before it opened the password
            // screen.
            extractEarning(data.getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD));
        }
    }

    /**
     * 机器人数据
     */
    private void loadRobotData() {
        // Every load shows the dialog. Both callbacks hide it unless the activity is finishing.
        showLoadDialog();
        compositeDisposable.add(robotService.getRobotData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<RobotDataEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<RobotDataEntity> entity) {
                        if (isFinishing()) return;
                        // Hidden first, so the dialog also goes away for a null reply or a failed
                        // one.
                        hideLoadDialog();
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    // A success without data keeps mRobotData from the previous
                                    // load, so the shift button keeps using those values.
                                    showRobotData(entity.getData());
                                }
                            } else {
                                disposeFlag(entity.getCode(), entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        hideLoadDialog();
                        disposeFlag(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void showRobotData(RobotDataEntity data) {
        // Stored before anything is shown, so the shift button and turnOff read these values from
        // now on.
        mRobotData = data;
        String unit = UserInfoUtils.getCurrencyUnit();
        // Any is_start value other than RobotState.ON counts as off.
        boolean isOn = data.getIs_start() == RobotState.ON.getState();
        tvRobotState.setText(isOn ? R.string.robot_state_on : R.string.robot_state_off);
        // Shows at least two and at most eight decimals with the default locale's separator: 1.5
        // becomes 1.50, and 0.123456789 rounds to 0.12345679.
        tvPrincipal.setText(new DecimalFormat("0.00######").format(data.getMoney()) + " " + unit);
        // static_ratio is the daily rate as a fraction, shown as a percentage.
        tvDailyRate.setText(new DecimalFormat("0.##").format(data.getStatic_ratio() * 100) + "%");
        // Extractable and total earnings are shown as received, with no formatting, followed by
        // the currency unit.
        tvExtractable.setText(data.getKt_profit() + " " + unit);
        tvTotalEarnings.setText(data.getAll_profit() + " " + unit);
        // When the robot is off, the shift button reads as turn-on and the turn-off button is
        // hidden.
        tvShift.setText(isOn ? R.string.shift_to_robot : R.string.turn_on_robot);
        tvTurnOff.setVisibility(isOn ? View.VISIBLE : View.GONE);
    }

    /**
     * 关机
     */
    private void turnOff(String password) {
        // The dialog stays up until reloadOnSuccess handles the reply. A success then starts a
        // reload, which shows the dialog again.
        showLoadDialog();
        // Sends the loaded principal formatted with US symbols, so the separator is a point
        // whatever the device locale and there is no grouping: 1234.5 becomes 1234.50. Without
        // loaded data, 0 is sent.
        String money = mRobotData == null ? "0" : new DecimalFormat("0.00######", DecimalFormatSymbols.getInstance(Locale.US)).format(mRobotData.getMoney());
        // RobotState.OFF is passed as the state to switch to.
        compositeDisposable.add(robotService.robotSwitch(password, money, 0, RobotState.OFF.getState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(reloadOnSuccess()));
    }

    /**
     * 释放提取: asks for the extractable amount, then for the password when there is any.
     */
    private void extract() {
        showLoadDialog();
        // The reply's kt_profit decides whether the password screen opens at all.
        compositeDisposable.add(robotService.extract()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<ExtractEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<ExtractEntity> o) {
                        if (isFinishing()) return;
                        hideLoadDialog();
                        if (o != null) {
                            if (o.isSuccess()) {
                                // No data, or a kt_profit of zero or less, shows a toast instead;
                                // for example, a kt_profit of 0 never reaches the password screen.
                                if (o.getData() != null && o.getData().getKt_profit() > 0) {
                                    // Formatted with US symbols so the amount sent later uses a
                                    // point: 3.1 becomes 3.10.
                                    mExtractMoney = new DecimalFormat("0.00######", DecimalFormatSymbols.getInstance(Locale.US)).format(o.getData().getKt_profit());
                                    PasswordInputActivity.startForResult(RobotActivity.this, REQUEST_CODE_EXTRACT_PASSWORD);
                                } else {
                                    ToastUtils.showShortToast(RobotActivity.this, R.string.no_earnings_to_extract);
                                }
                            } else {
                                disposeFlag(o.getCode(), o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        hideLoadDialog();
                        disposeFlag(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 提取收益到钱包
     */
    private void extractEarning(String password) {
        showLoadDialog();
        // mExtractMoney is the amount from the last extract() reply and is not refreshed before
        // sending.
        compositeDisposable.add(robotService.extractEarning(password, 0, mExtractMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(reloadOnSuccess()));
    }

    /**
     * Shows the server's message and reloads the robot data once a change went through.
     */
    private DisposableErrObserver<BaseEntity<Void>> reloadOnSuccess() {
        // turnOff and extractEarning both use this observer, so their replies are handled the same
        // way.
        return new DisposableErrObserver<BaseEntity<Void>>() {
            @Override
            public void onCatchNext(BaseEntity<Void> o) {
                if (isFinishing()) return;
                hideLoadDialog();
                if (o != null) {
                    if (o.isSuccess()) {
                        // The server's success message is shown, then the reload refreshes the
                        // views and shows its own dialog.
                        ToastUtils.showShortToast(RobotActivity.this, o.getMsg());
                        loadRobotData();
                    } else {
                        disposeFlag(o.getCode(), o.getMsg());
                    }
                }
            }

            @Override
            public void onExceptionError(ApiException e) {
                if (isFinishing()) return;
                hideLoadDialog();
                disposeFlag(e.getCode(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose, any reply still pending is dropped, and anything added to the container
        // later is disposed at once.
        compositeDisposable.dispose();
    }
}
