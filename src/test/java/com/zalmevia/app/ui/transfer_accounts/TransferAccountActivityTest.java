/*
 * Tests the GYB transfer screen using helpers from WalletTests and RobotTests. Users are created
 * with a starting balance and one is logged in. The screen is opened either from the currency
 * detail screen or from an explicit intent; submit types an amount and an optional address and
 * taps submit, and RobotTests.enterPassword confirms with the transaction password. Balances are
 * compared with BigDecimal.compareTo, and history rows are read from the detail screen's tabs. The
 * cases cover typed and scanned addresses, refusals for a too-large amount, a shortened address
 * and a wrong password, and a German default locale.
 */
package com.zalmevia.app.ui.transfer_accounts;

import static com.zalmevia.app.ui.wallet.WalletTests.PASSWORD;
import static com.zalmevia.app.ui.wallet.WalletTests.gyb;
import static com.zalmevia.app.ui.wallet.WalletTests.money;
import static com.zalmevia.app.ui.wallet.WalletTests.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.robot.RobotTests;
import com.zalmevia.app.ui.wallet.WalletTests;
import com.zalmevia.app.ui.wallet.currency_data_detail.CurrencyDataDetailActivity;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import wallet.zenpen.com.zxinglibrary.android.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class TransferAccountActivityTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /** The transfer screen with its balance and fee loaded. */
    private static TransferAccountActivity open(Intent intent) {
        // settle after setup lets the balance and fee replies arrive, so the balance and rate
        // labels are filled when the caller reads them.
        TransferAccountActivity transfer = Robolectric.buildActivity(TransferAccountActivity.class, intent).setup().get();
        TestBackend.settle();
        return transfer;
    }

    private static void submit(TransferAccountActivity transfer, String amount, String address) {
        ((EditText) transfer.findViewById(R.id.et_transfer)).setText(amount);
        // A null address leaves the field as it is, for the scanned case where the scan result
        // already filled it.
        if (address != null)
            ((EditText) transfer.findViewById(R.id.et_gyb_address)).setText(address);
        transfer.findViewById(R.id.tv_submit).performClick();
        // lets the click debounce end
        ShadowLooper.idleMainLooper();
    }

    private static boolean same(String expected, BigDecimal actual) {
        // compareTo ignores scale, so 85 and 85.0000 count as the same amount, where equals would
        // not.
        return new BigDecimal(expected).compareTo(actual) == 0;
    }

    @Test
    public void typedAndScannedTransfersMoveTheMoneyAndShowInBothHistories() {
        // walletUser takes the starting GYB balance as a string.
        Store.User me = WalletTests.walletUser("100");
        Store.User other = WalletTests.walletUser("0");
        WalletTests.logIn(me);
        CurrencyDataDetailActivity detail = WalletTests.openGybDetail();

        // typed address
        detail.findViewById(R.id.tv_transfer).performClick();
        Intent typed = shadowOf(detail).getNextStartedActivity();
        TransferAccountActivity transfer = open(typed);
        assertEquals("Balance: 100.0000 GYB", ((TextView) transfer.findViewById(R.id.tv_balance)).getText().toString());
        // The 0.5% rate explains the received amounts checked below: 10 sent arrives as 10 minus
        // 0.05, that is 9.95.
        assertEquals("0.5%", ((TextView) transfer.findViewById(R.id.tv_rate)).getText().toString());
        submit(transfer, "10", other.address);
        RobotTests.enterPassword(transfer, PASSWORD);
        assertTrue(transfer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        // Passing RESULT_OK back makes the detail screen reload; after settle it must show 100
        // minus 10, that is 90.0000.
        shadowOf(detail).receiveResult(typed, Activity.RESULT_OK, null);
        TestBackend.settle();
        assertEquals("90.0000", ((TextView) detail.findViewById(R.id.tv_currency)).getText().toString());

        // scanned address
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.tv_transfer).performClick();
        transfer = open(shadowOf(detail).getNextStartedActivity());
        shadowOf(transfer).clickMenuItem(R.id.menu_scan_code);
        Intent scan = shadowOf(transfer).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned address arrives in the codedContent extra, and the submit below passes no
        // address, relying on the scan to have filled it.
        shadowOf(transfer).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", other.address));
        submit(transfer, "5", null);
        RobotTests.enterPassword(transfer, PASSWORD);
        assertTrue(transfer.isFinishing());

        // The sender loses the full amounts, 100 − 10 − 5 = 85, while the receiver gets each
        // amount less 0.5%: 9.95 + 4.975 = 14.925.
        assertTrue(same("85", gyb(me)));
        assertTrue(same("14.925", gyb(other)));
        // Tab 1 of the sender's detail must list the outgoing transfers with the later one first;
        // tab 2 of the receiver's must list the incoming ones the same way.
        RecyclerView mine = tab(WalletTests.openGybDetail(), 1);
        assertEquals("-5", money(mine, 0));
        assertEquals("-10", money(mine, 1));
        WalletTests.logIn(other);
        RecyclerView theirs = tab(WalletTests.openGybDetail(), 2);
        assertEquals("+4.975", money(theirs, 0));
        assertEquals("+9.95", money(theirs, 1));
    }

    @Test
    public void tooMuchAMalformedAddressAndAWrongPasswordAreRefused() {
        Store.User me = WalletTests.walletUser("20");
        Store.User other = WalletTests.walletUser("0");
        WalletTests.logIn(me);
        TransferAccountActivity transfer = open(new Intent(RuntimeEnvironment.getApplication(), TransferAccountActivity.class)
                .putExtra(TransferAccountActivity.EXTRA_CURRENCY_ID, CurrencyDataDetailActivity.CURRENCY_TYPE_GYB)
                .putExtra(TransferAccountActivity.EXTRA_CURRENCY_NAME, "GYB"));

        // 20.5 is more than the balance of 20, so the transfer is refused before any password
        // screen starts.
        submit(transfer, "20.5", other.address);
        assertEquals("The amount is more than your balance", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transfer).getNextStartedActivity());

        // An address cut to its first 41 characters must fail the address check before any
        // password prompt.
        submit(transfer, "5", other.address.substring(0, 41));
        assertEquals("The address is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transfer).getNextStartedActivity());

        submit(transfer, "5", other.address);
        // 111111 is not the wallet password, so the transfer is refused and neither balance
        // changes.
        RobotTests.enterPassword(transfer, "111111");
        assertEquals("Wrong transaction password", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isFinishing());
        assertTrue(same("20", gyb(me)));
        assertTrue(same("0", gyb(other)));
    }

    @Test
    public void aFractionalAmountIsSentWithAPointWhereTheLocaleUsesAComma() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; typing 2.5 must still move exactly 2.5,
        // leaving 20 − 2.5 = 17.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            Store.User me = WalletTests.walletUser("20");
            Store.User other = WalletTests.walletUser("0");
            WalletTests.logIn(me);
            TransferAccountActivity transfer = open(new Intent(RuntimeEnvironment.getApplication(), TransferAccountActivity.class)
                    .putExtra(TransferAccountActivity.EXTRA_CURRENCY_ID, CurrencyDataDetailActivity.CURRENCY_TYPE_GYB)
                    .putExtra(TransferAccountActivity.EXTRA_CURRENCY_NAME, "GYB"));

            submit(transfer, "2.5", other.address);
            RobotTests.enterPassword(transfer, PASSWORD);

            assertTrue(transfer.isFinishing());
            assertTrue(same("17.5", gyb(me)));
        } finally {
            // Restored in finally so a failed assertion does not leave the German locale for later
            // tests.
            Locale.setDefault(locale);
        }
    }
}
