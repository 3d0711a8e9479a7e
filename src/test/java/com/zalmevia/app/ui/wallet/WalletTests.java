package com.zalmevia.app.ui.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.ui.wallet.currency_data_detail.CurrencyDataDetailActivity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;

import org.robolectric.Robolectric;

/**
 * Shared steps of the wallet screens' tests.
 */
public final class WalletTests {

    public static final String PASSWORD = "654321";

    private WalletTests() {
    }

    /** A user with a wallet address, a transaction password and this much GYB. */
    public static Store.User walletUser(String gyb) {
        Store.User user = TestBackend.newUser();
        synchronized (TestBackend.store()) {
            user.address = TestBackend.store().newAddress();
            user.tradePassword = PASSWORD;
            TestBackend.store().fund(user, "GYB", gyb);
        }
        return user;
    }

    /** Makes the user the app's session, as after a log-in with a wallet and a transaction password. */
    public static void logIn(Store.User user) {
        String token;
        synchronized (TestBackend.store()) {
            token = TestBackend.store().newToken(user);
        }
        UserInfoUtils.initMemberEntity(new Gson().fromJson("{\"token\":\"" + token + "\",\"mobile\":\"" + user.mobile
                + "\",\"address\":\"" + user.address + "\",\"has_wallet\":1,\"has_trade_pwd\":1}", LoginEntity.class));
    }

    /** The GYB detail screen as the wallet tab opens it, with balance and first tab loaded. */
    public static CurrencyDataDetailActivity openGybDetail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CurrencyDataDetailActivity.start(host, CurrencyDataDetailActivity.CURRENCY_TYPE_GYB);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CurrencyDataDetailActivity detail = Robolectric.buildActivity(CurrencyDataDetailActivity.class, intent).setup().get();
        TestBackend.settle();
        return detail;
    }

    /** Selects a history tab (0 all, 1 sent, 2 received) and gives its list, loaded. */
    public static RecyclerView tab(CurrencyDataDetailActivity detail, int index) {
        Fragment fragment = detail.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(index).select();
        TestBackend.settle();
        return fragment.getChildFragmentManager().findFragmentByTag(String.valueOf(index))
                .getView().findViewById(R.id.recycler_view);
    }

    /** The amount shown by a row of a history list. */
    public static String money(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_money))
                .getText().toString();
    }

    public static BigDecimal gyb(Store.User user) {
        synchronized (TestBackend.store()) {
            return user.balance("GYB");
        }
    }
}
