/*
 * Tests HomeActivity against the backend: how login and wallet state gate the tabs, the upgrade
 * dialog shown when the backend's version data is newer, and the receive-code and scan buttons of
 * the bar. setUp leaves every test logged out and saves the store's "version" object;
 * restoreVersion puts it back after each test. Without that, a replaced version would carry into
 * later tests in the same sandbox, which shares one server and store. The helpers build a settled
 * home, click and idle the looper, read the next started activity, and look for an added fragment
 * of a given type.
 */
package com.zalmevia.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.dialog.dialog_fragment.ReceiveQRCodeDialogFragment;
import com.zalmevia.app.dialog.dialog_fragment.UpgradeDialogFragment;
import com.zalmevia.app.ui.sys.CreateTransactionPasswordActivity;
import com.zalmevia.app.ui.sys.CreateWalletPasswordActivity;
import com.zalmevia.app.ui.sys.LoginActivity;
import com.zalmevia.app.ui.transfer_accounts.TransferAccountActivity;
import com.zalmevia.app.ui.wallet.WalletTests;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import wallet.zenpen.com.zxinglibrary.android.CaptureActivity;

/**
 * Home: the login and wallet gates of the tabs, the version check at start, and the receive code
 * and scan buttons of its bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private JsonObject version;

    @Before
    public void setUp() {
        TestBackend.server();
        // The session is cleared because earlier tests in this sandbox may have left one, and each
        // test here expects to start logged out.
        UserInfoUtils.cleanUserInfo();
        synchronized (TestBackend.store()) {
            version = TestBackend.store().data.getAsJsonObject("version");
        }
        // HomeActivity's permissions are granted up front, so its permission check passes without
        // a request to the user.
        shadowOf(MyApplication.instance).grantPermissions(HomeActivity.PERMISSIONS);
    }

    @After
    public void restoreVersion() {
        synchronized (TestBackend.store()) {
            TestBackend.store().data.add("version", version);
        }
    }

    /** Home once its start-up requests (and the logged-out page reset after 1 s) are done. */
    static HomeActivity home() {
        // Each settle sleeps 50 × 20 ms, about 1 s, while idling the main looper. Two rounds cover
        // the start-up requests and the logged-out page reset posted 1 s later.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.settle();
        TestBackend.settle();
        return home;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, such as a tab switch or a started activity. It does
        // not wait for network replies.
        ShadowLooper.idleMainLooper();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    private static boolean hasPage(HomeActivity home, Class<?> type) {
        // A fragment counts as a page only when it is added, so a fragment that exists but is not
        // attached does not pass.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded())
                return true;
        return false;
    }

    @Test
    public void tabsAskForLoginFirstAndOpenAfterItAndWalletAsksForAWallet() {
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.view_page);
        Intent login = null;
        // While logged out, each gated tab must start LoginActivity, leave the game tab checked
        // and keep the pager at one page. The last login intent is kept so it can be answered
        // below.
        for (int tab : new int[]{R.id.rb_home_information, R.id.rb_home_market, R.id.rb_home_wallet, R.id.rb_home_mine}) {
            click(home, tab);
            login = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(checked(home, R.id.rb_home_game));
            assertEquals(1, pager.getAdapter().getCount());
        }

        Store.User user = TestBackend.logInNewUser();
        // Answering the login with RESULT_OK, after a session exists, makes home rebuild the pager
        // with all 5 pages.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
        TestBackend.settle();
        assertEquals(5, pager.getAdapter().getCount());

        click(home, R.id.rb_home_information);
        // Page indices as asserted here: information 1, market 2, wallet 3, mine 4, which leaves 0
        // for the game tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("News", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        click(home, R.id.rb_home_market);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(hasPage(home, HomeMarketFragment.class));
        click(home, R.id.rb_home_mine);
        assertEquals(4, pager.getCurrentItem());
        // The mine page hides the tool area, and no activity was started to gate it.
        assertEquals(View.GONE, home.findViewById(R.id.fl_tool).getVisibility());
        assertTrue(hasPage(home, HomeMineFragment.class));
        assertNull(shadowOf(home).getNextStartedActivity());
        // the me tab's own profile, asked for while there is no wallet, comes back before one is made
        SwipeRefreshLayout mineRefresh = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMineFragment) mineRefresh = f.getView().findViewById(R.id.swipe_refresh);
        // The wait is at most 8 settle rounds, about 8 s, and stops as soon as the refresh ends.
        for (int i = 0; i < 8 && mineRefresh.isRefreshing(); i++)
            TestBackend.settle();

        // no wallet yet: the wallet tab asks for one and the mine tab stays
        click(home, R.id.rb_home_wallet);
        // The wallet tab needs a wallet: it starts CreateWalletPasswordActivity, and the selection
        // and page stay on mine (index 4).
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateWalletPasswordActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(checked(home, R.id.rb_home_mine));
        assertEquals(4, pager.getCurrentItem());

        synchronized (TestBackend.store()) {
            // Giving the store's user an address is what makes the backend's profile report a
            // wallet. The RESULT_OK that follows lets home reload that profile.
            user.address = TestBackend.store().newAddress();
        }
        shadowOf(home).receiveResult(create, Activity.RESULT_OK, new Intent());
        // At most 8 rounds; the loop stops once wasCreateWallet turns true, after which the wallet
        // tab opens page 3.
        for (int i = 0; i < 8 && !UserInfoUtils.wasCreateWallet(); i++)
            TestBackend.settle(); // the profile that tells of the new wallet comes back
        click(home, R.id.rb_home_wallet);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(hasPage(home, HomeWalletFragment.class));
    }

    @Test
    public void aNewerVersionAtStartShowsTheUpgradeDialog() {
        // The saved version object is copied, not changed, so restoreVersion can put back the
        // original. Edition 1.3.0 and its title are what the dialog must show.
        JsonObject newer = version.deepCopy();
        newer.addProperty("edition", "1.3.0");
        newer.addProperty("title", "Version 1.3.0");
        synchronized (TestBackend.store()) {
            TestBackend.store().data.add("version", newer);
        }
        HomeActivity home = home();

        UpgradeDialogFragment upgrade = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof UpgradeDialogFragment) upgrade = (UpgradeDialogFragment) f;
        assertNotNull(upgrade);
        // The dialog's version text must come from the title field of the backend's version data.
        assertEquals("Version 1.3.0", ((TextView) upgrade.getView().findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void receiveShowsTheWalletCodeAndAScannedAddressOpensTheTransfer() {
        Store.User user = WalletTests.walletUser("10");
        WalletTests.logIn(user);
        // The user logs in before home is built, so home starts already logged in and knows the
        // wallet.
        HomeActivity home = home();

        click(home, R.id.iv_qr_code);
        ReceiveQRCodeDialogFragment receive = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof ReceiveQRCodeDialogFragment) receive = (ReceiveQRCodeDialogFragment) f;
        // The receive dialog must show the logged-in user's wallet address.
        assertEquals(user.address, ((TextView) receive.getDialog().findViewById(R.id.tv_address)).getText().toString());
        receive.dismiss();
        // Idling completes the dismiss transaction before the scan button is clicked.
        ShadowLooper.idleMainLooper();

        click(home, R.id.iv_scan_qr_code);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        String to;
        synchronized (TestBackend.store()) {
            to = TestBackend.store().newAddress();
        }
        // The scanner never runs: its result is handed back with the scanned address under
        // "codedContent", and home must then start TransferAccountActivity.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", to));
        Intent transfer = shadowOf(home).getNextStartedActivity();
        assertEquals(TransferAccountActivity.class.getName(), transfer.getComponent().getClassName());

        TransferAccountActivity screen = Robolectric.buildActivity(TransferAccountActivity.class, transfer).setup().get();
        TestBackend.settle();
        // The transfer screen must show the scanned address, and its intent must name the GYB
        // currency.
        assertEquals(to, ((EditText) screen.findViewById(R.id.et_gyb_address)).getText().toString());
        assertEquals("GYB", transfer.getStringExtra(TransferAccountActivity.EXTRA_CURRENCY_NAME));
    }

    @Test
    public void scanAsksForLoginThenAWalletThenATransactionPassword() {
        // The scan button's gates are checked in order: logged out leads to LoginActivity, logged
        // in without a wallet leads to CreateWalletPasswordActivity, and a wallet without a
        // transaction password leads to CreateTransactionPasswordActivity with a toast.
        HomeActivity home = home();
        click(home, R.id.iv_scan_qr_code);
        assertEquals(LoginActivity.class.getName(), started(home));

        TestBackend.logInNewUser();
        click(home, R.id.iv_scan_qr_code);
        assertEquals(CreateWalletPasswordActivity.class.getName(), started(home));

        // Only the app's user info is set to wallet state 1. That is enough to pass the wallet
        // gate and reach the transaction-password gate.
        UserInfoUtils.setWalletState(1);
        click(home, R.id.iv_scan_qr_code);
        assertEquals(CreateTransactionPasswordActivity.class.getName(), started(home));
        assertEquals(home.getString(R.string.please_create_trad_password), ShadowToast.getTextOfLatestToast());
    }
}
