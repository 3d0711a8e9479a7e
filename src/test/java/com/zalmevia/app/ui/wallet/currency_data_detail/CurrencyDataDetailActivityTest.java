/*
 * Drives the GYB detail screen end to end in Robolectric against the local backend. Each test
 * seeds users and transfers in the shared store, logs one user in through WalletTests, then opens
 * the screen and reads balances and history rows through the WalletTests helpers. The first test
 * checks the balance, paging, the tab filters, the bill screen and copying a transaction id. The
 * second checks that recreating the activity leaves one history list and tabs that still switch.
 * Seeding happens before logIn and opening, so the first load already sees it.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import static com.zalmevia.app.ui.wallet.WalletTests.money;
import static com.zalmevia.app.ui.wallet.WalletTests.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.wallet.currency_data_detail.child_fragment.CurrencyChildFragment;
import com.zalmevia.app.ui.wallet.WalletTests;
import com.zalmevia.app.ui.wallet.currency_data_detail.bill_detail.BillDetailActivity;
import com.zalmevia.backend.Store;
import com.zalmevia.backend.TransferApi;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CurrencyDataDetailActivityTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceHistoryTabsPageByPageAndABillOpensItsDetail() {
        TestBackend.server();
        Store.User me = WalletTests.walletUser("100");
        Store.User other = WalletTests.walletUser("10");
        TransferApi.Transfer received;
        // Store access holds the store's lock, the same monitor the backend takes around every
        // handler, so seeding cannot interleave with a request on a server thread.
        synchronized (TestBackend.store()) {
            // 11 sent (1..11 GYB: 66), then 2 received less the 0.5% fee (1.99)
            for (int i = 1; i <= 11; i++)
                TransferApi.transfer(TestBackend.store(), me, other, "GYB", new BigDecimal(i), "row " + i);
            TransferApi.transfer(TestBackend.store(), other, me, "GYB", new BigDecimal("2"), "back");
            // The receiver's last record after the return transfer is that transfer; its id is
            // matched later against the bill screen and the clipboard.
            received = (TransferApi.Transfer) me.records.get(me.records.size() - 1);
        }
        WalletTests.logIn(me);
        CurrencyDataDetailActivity detail = WalletTests.openGybDetail();

        assertEquals("GYB", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        // 100 − 66 sent + 1.99 received = 35.99, shown with four decimals; the sender pays nothing
        // beyond the amounts sent.
        assertEquals("35.9900", text(detail, R.id.tv_currency));
        // The converted line is exactly twice the balance: 35.99 × 2 = 71.98, with two decimals
        // and the "≈¥ " prefix.
        assertEquals("≈¥ 71.98", text(detail, R.id.tv_rmb));

        // all: the first page (newest first) and the load-more row, then the second page
        RecyclerView all = tab(detail, 0);
        assertEquals(11, all.getAdapter().getItemCount());
        // Rows show signed amounts without trailing zeros ("+1.99", "-11"), unlike the
        // four-decimal balance; position 0 is the return transfer, the latest record, and position
        // 1 is the last of the eleven sends.
        assertEquals("+1.99", money(all, 0));
        assertEquals("-11", money(all, 1));
        // Scrolling to the last of the 11 positions triggers the next page; after settling, the
        // list holds 13 items.
        all.scrollToPosition(10);
        TestBackend.settle();
        assertEquals(13, all.getAdapter().getItemCount());

        RecyclerView sent = tab(detail, 1);
        // The sent tab lists only outgoing rows, so its newest row is the 11 GYB send rather than
        // the receipt.
        assertEquals(11, sent.getAdapter().getItemCount());
        assertEquals("-11", money(sent, 0));
        RecyclerView in = tab(detail, 2);
        assertEquals(2, in.getAdapter().getItemCount());
        assertEquals("+1.99", money(in, 0));

        // the received row opens its bill
        in.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, started).setup().get();
        TestBackend.settle();
        // The bill shows the received 1.99 without a sign; the paying address is the other user's
        // and the receiving one is this user's.
        assertEquals("1.99", text(bill, R.id.tv_money));
        assertEquals(other.address, text(bill, R.id.tv_pay_address));
        assertEquals(me.address, text(bill, R.id.tv_receiver_address));
        assertEquals("back", text(bill, R.id.tv_remark));
        // Only a prefix is checked, so the shown id may carry more text than the raw transaction
        // id.
        assertTrue(text(bill, R.id.tv_transaction_id).startsWith(received.transactionId));

        // Tapping the id puts the raw transaction id on the clipboard and shows the "Copied"
        // toast.
        bill.findViewById(R.id.tv_transaction_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) bill.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(received.transactionId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterARecreationOneHistoryListIsShownAndTheTabsStillSwitch() {
        TestBackend.server();
        Store.User me = WalletTests.walletUser("100");
        Store.User other = WalletTests.walletUser("10");
        synchronized (TestBackend.store()) {
            TransferApi.transfer(TestBackend.store(), me, other, "GYB", new BigDecimal("1"), "sent");
            TransferApi.transfer(TestBackend.store(), other, me, "GYB", new BigDecimal("2"), "back");
        }
        WalletTests.logIn(me);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CurrencyDataDetailActivity.start(host, CurrencyDataDetailActivity.CURRENCY_TYPE_GYB);
        ActivityController<CurrencyDataDetailActivity> controller = Robolectric.buildActivity(CurrencyDataDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        TestBackend.settle();
        // Tab 1 is selected before the recreation, so the restored state starts from a tab other
        // than the first.
        tab(controller.get(), 1);

        // recreate() destroys the activity and builds a new one from its saved state; the new
        // instance is read through controller.get().
        controller.recreate();
        TestBackend.settle();
        CurrencyDataDetailActivity detail = controller.get();
        // Counts the CurrencyChildFragment instances under the content frame's child manager; the
        // count must be exactly 1 after restoration.
        int children = 0;
        for (Fragment child : detail.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().getFragments()) {
            if (child instanceof CurrencyChildFragment) children++;
        }
        assertEquals(1, children);

        // tab() looks up children by the tags "1" and "2", so these checks pass only if switching
        // still attaches the tagged fragments; the sent tab shows the 1 GYB send and the received
        // tab the 2 GYB return less its fee.
        assertEquals("-1", money(tab(detail, 1), 0));
        assertEquals("+1.99", money(tab(detail, 2), 0));
    }
}
