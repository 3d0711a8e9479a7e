/*
 * Tests conversion between GYC and GYB on ConversionActivity for a user from RobotTests whose
 * balances live in the backend store. exchange types an amount, checks the previewed amount
 * received, confirms, and enters the transaction password. Balances are then read from the store's
 * user object. One test converts both ways and opens the ledger from the menu. The other recreates
 * the activity after a tab switch and checks that one tab is shown and that conversion still
 * works.
 */
package com.zalmevia.app.ui.conversion;

import static com.zalmevia.app.ui.robot.RobotTests.PASSWORD;
import static com.zalmevia.app.ui.robot.RobotTests.enterPassword;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.robot.RobotTests;
import com.zalmevia.app.ui.robot.financial_details.FinancialDetailsActivity;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConversionActivityTest {

    private static void exchange(ConversionActivity activity, String amount, String received) {
        ((EditText) activity.findViewById(R.id.et_exchange_count)).setText(amount);
        // The preview is asserted right after setText, so it must be computed locally from the
        // typed amount, without a request.
        assertEquals(received, RobotTests.text(activity, R.id.tv_receive_count));
        activity.findViewById(R.id.tv_sure).performClick();
        enterPassword(activity, PASSWORD);
    }

    private static void assertBalance(Store.User user, String currency, String expected) {
        synchronized (TestBackend.store()) {
            // compareTo is used instead of equals, so values that differ only in scale match: "13"
            // and "13.00" compare as equal, but equals would say they differ.
            assertEquals(currency, 0, new BigDecimal(expected).compareTo(user.balance(currency)));
        }
    }

    private static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The stand-in's ratio is 1 GYB = 100 GYC. */
    @Test
    public void exchangesBothWaysAtTheRatioAndTheMenuOpensItsLedger() {
        TestBackend.server();
        // The balance of 13 GYB after receiving 3 shows that this user starts with 10 GYB. The 500
        // GYC added next gives the first tab something to convert.
        Store.User user = RobotTests.user("10");
        synchronized (TestBackend.store()) {
            TestBackend.store().fund(user, "GYC", "500");
        }
        ConversionActivity activity = Robolectric.buildActivity(ConversionActivity.class).setup().get();
        TestBackend.settle();

        // first tab: GYC into GYB
        exchange(activity, "300", "3");
        // 300 GYC at 100 per GYB yields 3 GYB: GYC goes 500 − 300 = 200 and GYB goes 10 + 3 = 13.
        assertBalance(user, "GYC", "200");
        assertBalance(user, "GYB", "13");

        activity.findViewById(R.id.tv_conversion_to_gyc).performClick();
        TestBackend.settle();
        // The second tab converts the other way: 5 GYB yields 500 GYC, so GYB goes 13 − 5 = 8 and
        // GYC goes 200 + 500 = 700.
        exchange(activity, "5", "500");
        assertBalance(user, "GYB", "8");
        assertBalance(user, "GYC", "700");

        shadowOf(activity).clickMenuItem(R.id.menu_detail_list);
        Intent toLedger = shadowOf(activity).getNextStartedActivity();
        // The menu opens the ledger with detail type 101. Rows are expected newest first: the
        // GYB-to-GYC exchange (−5/+500) at position 0 and the earlier one (+3/−300) at position 1.
        assertEquals(101, toLedger.getIntExtra(FinancialDetailsActivity.EXTRA_DETAIL_TYPE, 0));
        FinancialDetailsActivity ledger = Robolectric.buildActivity(FinancialDetailsActivity.class, toLedger).setup().get();
        TestBackend.settle();
        RecyclerView rows = ledger.findViewById(R.id.recycler);
        assertEquals("-5", text(rows, 0, R.id.tv_gyb));
        assertEquals("+500", text(rows, 0, R.id.tv_gyc));
        assertEquals("+3", text(rows, 1, R.id.tv_gyb));
        assertEquals("-300", text(rows, 1, R.id.tv_gyc));
    }

    @Test
    public void afterARecreationOneTabIsShownAndTheTabsStillSwitch() {
        TestBackend.server();
        Store.User user = RobotTests.user("10");
        ActivityController<ConversionActivity> controller = Robolectric.buildActivity(ConversionActivity.class).setup();
        TestBackend.settle();
        controller.get().findViewById(R.id.tv_conversion_to_gyc).performClick();
        TestBackend.settle();

        // recreate rebuilds the activity from saved state after the second tab was chosen. The
        // fragment manager must then hold exactly one fragment, and choosing the tab again must
        // still work.
        controller.recreate();
        TestBackend.settle();
        ConversionActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        activity.findViewById(R.id.tv_conversion_to_gyc).performClick();
        TestBackend.settle();
        exchange(activity, "5", "500");
        // No GYC was funded in this test, so the balances are 10 − 5 = 5 GYB and 0 + 500 = 500
        // GYC.
        assertBalance(user, "GYB", "5");
        assertBalance(user, "GYC", "500");
    }
}
