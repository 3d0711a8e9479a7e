/*
 * Shows the robot earnings summary and a breakdown by earning type, and opens a detail list when a
 * type row is tapped. onCreate binds the views, builds the toolbar and gets the RobotService, then
 * starts two independent requests whose results fill different groups of TextViews. Both requests
 * run on the io scheduler and deliver on the main thread. Both are held in one CompositeDisposable
 * that onDestroy disposes, so no callback touches views after the screen is gone. A failed
 * response is toasted, and a token-timeout code also clears stored user info and closes the
 * screen.
 */
package com.zalmevia.app.ui.robot.earning_detail;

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
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.ProfitEntity;
import com.zalmevia.app.entity.RobotDataEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.RobotService;
import com.zalmevia.app.ui.robot.financial_details.FinancialDetailsActivity;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

/**
 * 盈利详情
 */
public class EarningDetailActivity extends BaseCheckLogoutActivity {
    /**
     * Summary views are filled by loadEarningData, and the type breakdown views from
     * tvIntelligentEarnings onward are filled by loadTypeEarningData.
     */
    @BindView(R.id.tv_total_earnings_gyb)
    TextView tvTotalEarningsGyb;
    @BindView(R.id.tv_total_earnings_rmb)
    TextView tvTotalEarningsRmb;
    @BindView(R.id.tv_team_performance_gyb)
    TextView tvTeamPerformanceGyb;
    @BindView(R.id.tv_team_performance_rmb)
    TextView tvTeamPerformanceRmb;
    @BindView(R.id.tv_earnings_of_today_gyb)
    TextView tvEarningsOfTodayGyb;
    @BindView(R.id.tv_earnings_of_today_rmb)
    TextView tvEarningsOfTodayRmb;
    @BindView(R.id.tv_extractable_gyb)
    TextView tvExtractableGyb;
    @BindView(R.id.tv_extractable_rmb)
    TextView tvExtractableRmb;
    @BindView(R.id.tv_gyb_price)
    TextView tvGybPrice;
    @BindView(R.id.tv_intelligent_earnings)
    TextView tvIntelligentEarnings;
    @BindView(R.id.tv_share_earnings)
    TextView tvShareEarnings;
    @BindView(R.id.tv_fix_earnings)
    TextView tvFixEarnings;
    @BindView(R.id.tv_executive_earnings)
    TextView tvExecutiveEarnings;
    @BindView(R.id.tv_agency_earnings)
    TextView tvAgencyEarnings;
    @BindView(R.id.tv_all_earnings)
    TextView tvAllEarnings;

    /**
     * Holds both request subscriptions; it is created in onCreate before either load call and
     * disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Taken from the application component in onCreate; both load methods call it, so it must be
     * set before they run.
     */
    private RobotService robotService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated ids up in it
        // and fails if one is missing.
        setContentView(R.layout.activity_earning_detail);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_main_blue, R.string.earnings_detail_list, R.color.color_white, R.mipmap.ic_arrow_left_white, R.color.color_white, R.string.back, null);
        setStateBarAndToolBackgroundColor(R.color.color_main_blue);
        compositeDisposable = new CompositeDisposable();
        robotService = MyApplication.instance.getAppComponent().getRobotService();
        // The price label is looked up directly rather than bound; its string resource is a format
        // filled with the user's currency unit from UserInfoUtils.
        TextView textView = findViewById(R.id.tv_real_time_price);
        textView.setText(String.format(getString(R.string.real_time_price), UserInfoUtils.getCurrencyUnit()));
        // The two requests are independent and may complete in either order, since each writes
        // only its own views.
        loadEarningData();
        loadTypeEarningData();
    }

    /**
     * Every listed row id routes here, and each case opens FinancialDetailsActivity with its own
     * fixed int code, so a new row needs both an id in this list and a case below.
     */
    @OnClick({R.id.ll_intelligent_earnings, R.id.ll_share_earnings, R.id.ll_fix_earnings,
            R.id.ll_executive_earnings, R.id.ll_agency_earnings, R.id.ll_all_earnings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_intelligent_earnings:
                FinancialDetailsActivity.start(this, 106);
                break;
            case R.id.ll_share_earnings:
                FinancialDetailsActivity.start(this, 107);
                break;
            case R.id.ll_fix_earnings:
                FinancialDetailsActivity.start(this, 108);
                break;
            case R.id.ll_executive_earnings:
                FinancialDetailsActivity.start(this, 109);
                break;
            case R.id.ll_agency_earnings:
                FinancialDetailsActivity.start(this, 110);
                break;
            case R.id.ll_all_earnings:
                FinancialDetailsActivity.start(this, 111);
                break;
            // An id outside the six cases does nothing.
            default:
                break;
        }
    }

    /**
     * Fetches the totals and fills the nine summary views; amounts go through DecimalFormat
     * "0.0#", which keeps one required and one optional decimal digit, so 7 shows as 7.0 and 3.456
     * as 3.46.
     */
    private void loadEarningData() {
        compositeDisposable.add(robotService.robotEarning()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<RobotDataEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<RobotDataEntity> entity) {
                        // A response that arrives while the activity is finishing is ignored, as
                        // is a null entity.
                        if (!isFinishing() && entity != null) {
                            if (entity.isSuccess()) {
                                RobotDataEntity data = entity.getData();
                                // The total and extractable amounts are set as the entity returns
                                // them, with no DecimalFormat, unlike the other amounts.
                                tvTotalEarningsGyb.setText(data.getAll_profit());
                                // The second view of each pair gets a "≈¥" prefix before the
                                // formatted price; tvGybPrice below uses "¥" without the
                                // approximation sign.
                                tvTotalEarningsRmb.setText("≈¥" + new DecimalFormat("0.0#").format(data.getAll_profit_price()));
                                tvTeamPerformanceGyb.setText(new DecimalFormat("0.0#").format(data.getTeam_profit()));
                                tvTeamPerformanceRmb.setText("≈¥" + new DecimalFormat("0.0#").format(data.getTeam_profit_price()));
                                tvEarningsOfTodayGyb.setText(new DecimalFormat("0.0#").format(data.getJ_profit()));
                                tvEarningsOfTodayRmb.setText("≈¥" + new DecimalFormat("0.0#").format(data.getJ_profit_price()));
                                tvExtractableGyb.setText(data.getKt_profit());
                                tvExtractableRmb.setText("≈¥" + new DecimalFormat("0.0#").format(data.getKt_profit_price()));
                                tvGybPrice.setText("¥" + new DecimalFormat("0.0#").format(data.getGyb_price()));
                            } else {
                                ToastUtils.showShortToast(EarningDetailActivity.this, entity.getMsg());
                                // Only a token-timeout code clears the stored user info and
                                // finishes the screen; other failure codes leave it open with just
                                // the toast.
                                if (entity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                    UserInfoUtils.cleanUserInfo();
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException exception) {
                        if (!isFinishing()) {
                            ToastUtils.showShortToast(EarningDetailActivity.this, exception.getMessage());
                        }
                    }

                    // Completion needs no work, since onCatchNext has already filled the views.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Fetches the per-type earnings from the profit object inside the response data and fills the
     * six breakdown views with the same "0.0#" format, without a currency prefix; failures are
     * handled as in loadEarningData.
     */
    private void loadTypeEarningData() {
        compositeDisposable.add(robotService.robotTypeEarning()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<RobotDataEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<RobotDataEntity> entity) {
                        if (!isFinishing() && entity != null) {
                            if (entity.isSuccess()) {
                                // Unlike loadEarningData, a success with null data leaves the
                                // breakdown views unchanged.
                                if (entity.getData() != null) {
                                    ProfitEntity data = entity.getData().getProfit();
                                    tvIntelligentEarnings.setText(new DecimalFormat("0.0#").format(data.getJ_profit()));
                                    tvShareEarnings.setText(new DecimalFormat("0.0#").format(data.getZt_profit()));
                                    tvFixEarnings.setText(new DecimalFormat("0.0#").format(data.getHh_profit()));
                                    tvExecutiveEarnings.setText(new DecimalFormat("0.0#").format(data.getT_proft()));
                                    tvAgencyEarnings.setText(new DecimalFormat("0.0#").format(data.getA_profit()));
                                    tvAllEarnings.setText(new DecimalFormat("0.0#").format(data.getAll_profit()));
                                }
                            } else {
                                ToastUtils.showShortToast(EarningDetailActivity.this, entity.getMsg());
                                if (entity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                    UserInfoUtils.cleanUserInfo();
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException exception) {
                        if (!isFinishing()) {
                            ToastUtils.showShortToast(EarningDetailActivity.this, exception.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Disposing here cancels any request still in flight, so its observer never updates a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }
}
