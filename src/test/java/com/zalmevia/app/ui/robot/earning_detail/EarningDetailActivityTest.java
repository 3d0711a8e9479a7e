/*
 * Checks the earnings summary screen against ledger rows written straight into the test store,
 * then checks that each summary row opens the financial details screen with its own detail type.
 * Three profit rows of record types 1, 8 and 3 and one extract row are added before the activity
 * is built, so its first load already sees them.
 */
package com.zalmevia.app.ui.robot.earning_detail;

import static com.zalmevia.app.ui.robot.RobotTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.robot.RobotTests;
import com.zalmevia.app.ui.robot.financial_details.FinancialDetailsActivity;
import com.zalmevia.backend.LedgerApi;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EarningDetailActivityTest {

    @Test
    public void showsTheTotalsAndEachRowOpensItsLedger() {
        TestBackend.server();
        // A logged-in user with no GYB, so every figure on the screen comes from the rows added
        // below.
        Store.User user = RobotTests.user("0");
        // Store changes are made while holding the store's monitor, as every other store access in
        // these tests is.
        synchronized (TestBackend.store()) {
            Store s = TestBackend.store();
            LedgerApi.add(s, user, LedgerApi.PROFIT, 1, "Intelligent earnings", "智能收益", new BigDecimal("5"));
            LedgerApi.add(s, user, LedgerApi.PROFIT, 8, "Share earnings", "分享收益", new BigDecimal("2"));
            LedgerApi.add(s, user, LedgerApi.PROFIT, 3, "Team earnings", "团队收益", new BigDecimal("1.5"));
            LedgerApi.add(s, user, LedgerApi.EXTRACT, 1, "Extract earnings", "提取收益", new BigDecimal("4"));
        }

        EarningDetailActivity detail = Robolectric.buildActivity(EarningDetailActivity.class).setup().get();
        TestBackend.settle();

        // The total counts the profit rows only, 5 + 2 + 1.5 = 8.5; the extractable figure is that
        // total less the extract row, 8.5 - 4 = 4.5.
        assertEquals("8.5", text(detail, R.id.tv_total_earnings_gyb));
        assertEquals("4.5", text(detail, R.id.tv_extractable_gyb));
        assertEquals("8.5", text(detail, R.id.tv_earnings_of_today_gyb));
        assertEquals("5.0", text(detail, R.id.tv_intelligent_earnings));
        assertEquals("2.0", text(detail, R.id.tv_share_earnings));
        assertEquals("1.5", text(detail, R.id.tv_executive_earnings));
        // No row was added for this total, so it reads 0.0.
        assertEquals("0.0", text(detail, R.id.tv_agency_earnings));
        assertEquals("8.5", text(detail, R.id.tv_all_earnings));

        // Order matters: the row at index i must start detail type 106 + i, so the fixed-earnings
        // row at index 2 expects 108 and the all-earnings row at index 5 expects 111.
        int[] rows = {R.id.ll_intelligent_earnings, R.id.ll_share_earnings, R.id.ll_fix_earnings,
                R.id.ll_executive_earnings, R.id.ll_agency_earnings, R.id.ll_all_earnings};
        for (int i = 0; i < rows.length; i++) {
            detail.findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(detail).getNextStartedActivity();
            assertEquals(FinancialDetailsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(106 + i, started.getIntExtra(FinancialDetailsActivity.EXTRA_DETAIL_TYPE, 0));
        }
    }
}
