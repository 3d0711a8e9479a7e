/*
 * Shows the wallet page. On the first view creation it binds the layout, registers itself as the
 * swipe-to-refresh listener and requests the wallet data from WalletService on an io thread, with
 * the reply delivered on the main thread. A successful reply fills the balance, address and
 * per-currency amount and price views. A failed reply goes to disposeFlag and an error is shown as
 * a toast; in both cases the spinner stops, as long as the fragment is still added.
 * Pull-to-refresh repeats the same request, and taps on the currency rows, receive, exchange and
 * game-asset controls open the matching screen or the receive QR dialog.
 */
package com.zalmevia.app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.dialog.dialog_fragment.ReceiveQRCodeDialogFragment;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.WalletInfoEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.ui.conversion.ConversionActivity;
import com.zalmevia.app.ui.wallet.currency_data_detail.CurrencyDataDetailActivity;
import com.zalmevia.app.ui.wallet.game_asset.GameAssetCurrencyListActivity;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页钱包: the balances of the main currency and GYC with their worth, and the total. Page 3 of
 * HomeActivity, shown only once a wallet exists.
 */
public class HomeWalletFragment extends BaseHomeFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_all_balance)
    TextView tvAllBalance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_gyb)
    TextView tvGyb;
    @BindView(R.id.tv_gyb_price)
    TextView tvGybPrice;
    @BindView(R.id.tv_gyc)
    TextView tvGyc;
    @BindView(R.id.tv_gyc_price)
    TextView tvGycPrice;
    /**
     * Replaced on every onCreateView, because the views are bound again to the same kept root each
     * time.
     */
    Unbinder unbinder;

    /**
     * Created in init, so it exists only after the first onCreateView. onRefresh must not run
     * before that point.
     */
    private CompositeDisposable compositeDisposable;
    private WalletService walletService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is reused across view recreation, so init() and its first load run once. A
        // refresh cut short (its answer dropped or cancelled while the view was gone) runs again.
        if (mRootView == null) {
            // attachToRoot is false because the container attaches the returned view itself.
            mRootView = inflater.inflate(R.layout.fragment_home_wallet, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            init();
        } else {
            // A kept root can still sit in its former parent. A view may have only one parent, so
            // it is detached before being returned.
            if (mRootView.getParent() != null)
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            // The previous onDestroyView unbound the fields, so they are bound again before
            // swipeRefresh is read below.
            unbinder = ButterKnife.bind(this, mRootView);
            if (swipeRefresh.isRefreshing()) onRefresh();
        }
        return mRootView;
    }

    private void init() {
        // The listener and the disposable container are set up before the first onRefresh, which
        // needs both.
        swipeRefresh.setOnRefreshListener(this);
        compositeDisposable = new CompositeDisposable();
        walletService = MyApplication.instance.getAppComponent().getWalletService();
        // onRefresh does not turn the spinner on itself. The pull gesture does that for user
        // refreshes, so the first load sets it here.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each call adds a new subscription, and an earlier one still in flight is not cancelled.
        // Two quick refreshes therefore both update the views, in the order their replies arrive.
        compositeDisposable.add(walletService.getWalletData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<WalletInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<WalletInfoEntity> entity) {
                        // A reply that arrives after the fragment was removed is dropped, and the
                        // views are left untouched.
                        if (!isAdded()) return;
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                // A successful reply without data keeps the values shown before.
                                if (entity.getData() != null) {
                                    showWallet(entity.getData());
                                }
                            } else {
                                // Shows the message; a 403 also logs out through the host.
                                disposeFlag(entity.getCode(), entity.getMsg());
                            }
                        }
                        // Also reached for a null reply, so such a reply still stops the spinner.
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isAdded()) return;
                        // The exception's message is shown as it is. Unlike a failed reply, an
                        // error does not go through disposeFlag.
                        ToastUtils.showShortToast(getContext(), e.getMessage());
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The main currency's balance comes as gya (as on the shift-to screen); amounts are shown as
     * received.
     */
    private void showWallet(WalletInfoEntity data) {
        // Each amount is shown as received with the prefix; for example, an all_balance of 12.5
        // shows as ≈¥ 12.5.
        tvAllBalance.setText("≈¥ " + data.getAll_balance());
        tvAddress.setText(data.getAddress());
        tvGyb.setText(data.getGya());
        tvGybPrice.setText("≈¥ " + data.getGya_price());
        tvGyc.setText(data.getGyc());
        tvGycPrice.setText("≈¥ " + data.getGyc_price());
    }

    /**
     * One handler serves the five ids, and the generated binding forwards each of their clicks
     * here.
     */
    @OnClick({R.id.ll_gyb, R.id.ll_gyc, R.id.tv_receive, R.id.tv_exchange, R.id.tv_game_asset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gyb:
                CurrencyDataDetailActivity.start(getContext(), CurrencyDataDetailActivity.CURRENCY_TYPE_GYB);
                break;
            case R.id.ll_gyc:
                CurrencyDataDetailActivity.start(getContext(), CurrencyDataDetailActivity.CURRENCY_TYPE_GYC);
                break;
            case R.id.tv_receive:
                // The address and avatar passed to the dialog come from the cached member info,
                // not from the wallet reply.
                ReceiveQRCodeDialogFragment.getNewInstance(UserInfoUtils.getMemberInstance().getReceiveAddress()
                        , UserInfoUtils.getMemberInstance().getHeadUrl()).show(getChildFragmentManager(), "");
                break;
            case R.id.tv_exchange:
                startActivity(new Intent(getContext(), ConversionActivity.class));
                break;
            case R.id.tv_game_asset:
                GameAssetCurrencyListActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released. mRootView stays for reuse by onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared, not disposed: the pages keep this fragment and add it again with its root.
        if (compositeDisposable != null) {
            // clear disposes the current subscriptions but leaves the container usable, so a later
            // onRefresh can still add to it.
            compositeDisposable.clear();
        }
    }
}
