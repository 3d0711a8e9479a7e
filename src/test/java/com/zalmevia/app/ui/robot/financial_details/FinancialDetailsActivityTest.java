/*
 * Opens the financial details screen for each detail type in the table and checks that it lists
 * only the matching rows, newest first, ten per page. Each pass uses a fresh logged-in user with
 * twelve matching rows and one decoy row, passes the detail type as an intent extra, and scrolls
 * to the end to load the second page.
 */
package com.zalmevia.app.ui.robot.financial_details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.backend.LedgerApi;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinancialDetailsActivityTest {

    /** Detail type, its ledger and the record type it lists (0: the ledger of all earnings). */
    private static final Object[][] LEDGERS = {
            {101, LedgerApi.CHANGE, 1}, {104, LedgerApi.ROBOT, 1}, {105, LedgerApi.EXTRACT, 1},
            {106, LedgerApi.PROFIT, 1}, {107, LedgerApi.PROFIT, 8}, {108, LedgerApi.PROFIT, 9},
            {109, LedgerApi.PROFIT, 3}, {110, LedgerApi.PROFIT, 4}, {111, LedgerApi.PROFIT, 0}};

    /**
     * Reads a text view of the row bound at this adapter position; that row must already be laid
     * out, since the view holder lookup gives null otherwise.
     */
    private static String money(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLedgerListsItsRecordsPageByPage() {
        TestBackend.server();
        for (Object[] ledger : LEDGERS) {
            int detailType = (Integer) ledger[0];
            String name = (String) ledger[1];
            int type = (Integer) ledger[2];
            Store.User user = TestBackend.logInNewUser();
            synchronized (TestBackend.store()) {
                Store s = TestBackend.store();
                // 12 rows of this ledger, amounts 1..12 (newest last), and one row of another
                for (int i = 1; i <= 12; i++) {
                    // For the all-earnings entry (type 0) the rows alternate between types 1 and
                    // 8: even i gets 1, odd i gets 8.
                    int recordType = type != 0 ? type : (i % 2 == 0 ? 1 : 8);
                    // Only change-ledger rows carry a second amount, twice the first, so row 12
                    // holds 12 and 24.
                    user.records.add(new LedgerApi.Record(name, recordType, "Row", "行", new BigDecimal(i),
                            name.equals(LedgerApi.CHANGE) ? new BigDecimal(i * 2) : null, s.now()));
                }
                // The decoy row: for a typed profit ledger it is a profit row of another type (8
                // when listing type 1, else 1); for every other entry it goes into a different
                // ledger.
                if (name.equals(LedgerApi.PROFIT) && type != 0)
                    LedgerApi.add(s, user, LedgerApi.PROFIT, type == 1 ? 8 : 1, "Other", "其他", new BigDecimal("99"));
                else
                    LedgerApi.add(s, user, name.equals(LedgerApi.ROBOT) ? LedgerApi.EXTRACT : LedgerApi.ROBOT, 2, "Other", "其他", new BigDecimal("99"));
            }

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancialDetailsActivity.class)
                    .putExtra(FinancialDetailsActivity.EXTRA_DETAIL_TYPE, detailType);
            FinancialDetailsActivity activity = Robolectric.buildActivity(FinancialDetailsActivity.class, intent).setup().get();
            TestBackend.settle();
            RecyclerView recycler = activity.findViewById(R.id.recycler);
            // the first page and the load-more row
            assertEquals("type " + detailType, 11, recycler.getAdapter().getItemCount());
            if (detailType == 101) {
                // For the change ledger the newest row's second amount 24 shows under GYB with a
                // plus, and its first amount 12 under GYC with a minus.
                assertEquals("+24", money(recycler, 0, R.id.tv_gyb));
                assertEquals("-12", money(recycler, 0, R.id.tv_gyc));
            } else {
                // The newest row holds 12; the expected text is how each ledger formats it: the
                // robot ledger with a minus sign, the extract ledger as is, the profit ledgers
                // with two decimals.
                String newest = detailType == 104 ? "-12" : detailType == 105 ? "12" : "12.00";
                assertEquals("type " + detailType, newest, money(recycler, 0, R.id.tv_money));
            }

            // scrolling to the end asks for the second page
            recycler.scrollToPosition(10);
            TestBackend.settle();
            // Thirteen items leaves room for the twelve matching rows and one trailing row, not
            // for the decoy as well.
            assertEquals("type " + detailType, 13, recycler.getAdapter().getItemCount());
        }
    }
}
