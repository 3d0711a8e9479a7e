/*
 * Drives the home screen's wallet tab against the TestBackend server. It checks the GYB and GYC
 * balances, their RMB values and total, and the address, then which screen or dialog each row and
 * button opens. It also checks that a pull whose answer is held back while the pager drops the
 * wallet page still leaves the page loaded and idle once the user returns. Balances are funded in
 * the shared store under its monitor before the relevant load.
 */
package com.zalmevia.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.dialog.dialog_fragment.ReceiveQRCodeDialogFragment;
import com.zalmevia.app.ui.conversion.ConversionActivity;
import com.zalmevia.app.ui.wallet.WalletTests;
import com.zalmevia.app.ui.wallet.currency_data_detail.CurrencyDataDetailActivity;
import com.zalmevia.app.ui.wallet.game_asset.GameAssetCurrencyListActivity;
import com.zalmevia.backend.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wallet tab: balances and total from the stand-in, and the screens its rows and buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWalletFragmentTest {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Activities started from the fragment are read from the host activity's shadow. Idling the
     * main looper first runs the click's posted work, and the result is null when the tap started
     * nothing.
     */
    private static Intent click(HomeActivity home, View page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void walletTabShowsTheBalancesAndOpensItsScreens() {
        TestBackend.server();
        Store.User user = WalletTests.walletUser("100");
        synchronized (TestBackend.store()) {
            TestBackend.store().fund(user, "GYC", "50");
        }
        WalletTests.logIn(user);
        HomeActivity home = HomeActivityTest.home();
        HomeActivityTest.click(home, R.id.rb_home_wallet);
        TestBackend.settle();
        // Index 3 of the home pager is the wallet page, so the tab click must have moved the pager
        // there.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_page)).getCurrentItem());

        HomeWalletFragment wallet = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeWalletFragment) wallet = (HomeWalletFragment) f;
        View page = wallet.getView();
        // GYB at 2.00 and GYC at 0.50 RMB (backend-data.json)
        assertEquals("100", text(page, R.id.tv_gyb));
        // 100 GYB × 2.00 = ¥ 200 and 50 GYC × 0.50 = ¥ 25, so the total is 200 + 25 = ¥ 225; these
        // amounts show without decimals.
        assertEquals("≈¥ 200", text(page, R.id.tv_gyb_price));
        assertEquals("50", text(page, R.id.tv_gyc));
        assertEquals("≈¥ 25", text(page, R.id.tv_gyc_price));
        assertEquals("≈¥ 225", text(page, R.id.tv_all_balance));
        assertEquals(user.address, text(page, R.id.tv_address));

        Intent detail = click(home, page, R.id.ll_gyb);
        assertEquals(CurrencyDataDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Both currency rows open the same detail screen and differ only in the extra_currency_id
        // int extra.
        assertEquals(CurrencyDataDetailActivity.CURRENCY_TYPE_GYB, detail.getIntExtra("extra_currency_id", 0));
        detail = click(home, page, R.id.ll_gyc);
        assertEquals(CurrencyDataDetailActivity.CURRENCY_TYPE_GYC, detail.getIntExtra("extra_currency_id", 0));
        assertEquals(ConversionActivity.class.getName(), click(home, page, R.id.tv_exchange).getComponent().getClassName());
        assertEquals(GameAssetCurrencyListActivity.class.getName(), click(home, page, R.id.tv_game_asset).getComponent().getClassName());

        // The receive button opens no activity, so its returned intent is ignored. Instead, the QR
        // dialog is looked for among the wallet fragment's child fragments, and it must be
        // showing.
        click(home, page, R.id.tv_receive);
        boolean shown = false;
        for (Fragment f : wallet.getChildFragmentManager().getFragments())
            shown |= f instanceof ReceiveQRCodeDialogFragment && ((ReceiveQRCodeDialogFragment) f).getDialog().isShowing();
        assertTrue(shown);
    }

    @Test
    public void aPullCutShortByLeavingTheTabLoadsWhenThePageIsBack() {
        TestBackend.server();
        Store.User user = WalletTests.walletUser("100");
        WalletTests.logIn(user);
        HomeActivity home = HomeActivityTest.home();
        HomeActivityTest.click(home, R.id.rb_home_wallet);
        TestBackend.settle();
        HomeWalletFragment wallet = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeWalletFragment) wallet = (HomeWalletFragment) f;
        SwipeRefreshLayout swipe = wallet.getView().findViewById(R.id.swipe_refresh);
        // The 50 GYC is funded after the tab's first load, so the final balance check only passes
        // if the balances are fetched again.
        synchronized (TestBackend.store()) {
            TestBackend.store().fund(user, "GYC", "50");
        }

        // a pull whose answer is held back; the user goes to the game tab, the pager drops the
        // wallet page, and back
        TestScheduler held = new TestScheduler();
        // Only subscriptions made inside onRefresh pick up the TestScheduler, because the handler
        // is reset right after. The held request runs only when triggerActions is called, and
        // later loads use the normal io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        swipe.setRefreshing(true);
        wallet.onRefresh();
        RxJavaPlugins.setIoSchedulerHandler(null);
        HomeActivityTest.click(home, R.id.rb_home_game);
        TestBackend.settle();
        // The held answer is released while the fragment is not added, so there is no page to
        // deliver it to.
        assertFalse(wallet.isAdded());
        held.triggerActions();
        HomeActivityTest.click(home, R.id.rb_home_wallet);
        TestBackend.settle();
        assertFalse(swipe.isRefreshing());
        assertEquals("50", text(wallet.getView(), R.id.tv_gyc));
    }
}
