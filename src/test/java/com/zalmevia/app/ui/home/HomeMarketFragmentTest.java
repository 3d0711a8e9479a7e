/*
 * Opens the market tab of a logged-in home screen under Robolectric and compares its list with the
 * markets array in TestBackend.store(). openMarketTab sets up the backend and the user, builds
 * HomeActivity, taps the market button and returns the first HomeMarketFragment it finds, calling
 * settle after each step. One test checks every row and the trade button; the other checks that a
 * refresh cut short by detaching the fragment ends with the spinner off.
 */
package com.zalmevia.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The market tab: the stand-in's pairs, rises and falls.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMarketFragmentTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The market tab of a logged-in home screen, opened from its bottom bar. */
    private static HomeMarketFragment openMarketTab() {
        TestBackend.server();
        TestBackend.logInNewUser();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.settle();
        activity.findViewById(R.id.rb_home_market).performClick();
        TestBackend.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMarketFragment)
                return (HomeMarketFragment) f;
        throw new AssertionError("no market tab");
    }

    @Test
    public void marketTabListsTheStandInsPairs() {
        HomeMarketFragment market = openMarketTab();
        HomeActivity activity = (HomeActivity) market.getActivity();
        View root = market.getView();
        JsonArray markets;
        synchronized (TestBackend.store()) {
            markets = TestBackend.store().data.getAsJsonArray("markets").deepCopy();
        }
        RecyclerView recycler = root.findViewById(R.id.recycler);
        assertEquals(markets.size(), recycler.getAdapter().getItemCount());
        // Each row is scrolled into place and the main looper idled, so the row is bound before
        // its texts are read. A market falls when lose is above 0: its ratio then gets "-" and its
        // price the orange colour, otherwise "+" and green. For example, lose 1 with ratio 2.5
        // shows "-2.5".
        for (int i = 0; i < markets.size(); i++) {
            JsonObject m = markets.get(i).getAsJsonObject();
            recycler.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            boolean falls = m.get("lose").getAsInt() > 0;
            assertEquals(m.get("type").getAsString(), text(row, R.id.tv_currency_type));
            assertEquals(activity.getString(R.string.market_value, m.get("vol").getAsString()), text(row, R.id.tv_turnover));
            assertEquals(m.get("buy").getAsString(), text(row, R.id.tv_price));
            assertEquals(m.get("yuan").getAsString(), text(row, R.id.tv_rmb_price));
            assertEquals((falls ? "-" : "+") + m.get("ratio").getAsString(), text(row, R.id.tv_ratio));
            assertEquals(activity.getResources().getColor(falls ? R.color.orange_E54C2E : R.color.green_00CF8C),
                    ((TextView) row.findViewById(R.id.tv_price)).getCurrentTextColor());
        }

        // trade now: the exchange's web page, its app not being installed (start-up asked for permissions first)
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // The loop above drains the intents already started, so the next one read is the one this
        // tap starts; the test checks only that it is an ACTION_VIEW with an https address.
        root.findViewById(R.id.tv_immediate_transaction).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https", open.getData().getScheme());
    }

    @Test
    public void aRefreshCutShortByTheViewGoingRunsAgainWhenItComesBack() {
        HomeMarketFragment market = openMarketTab();
        SwipeRefreshLayout swipe = market.getView().findViewById(R.id.swipe_refresh);

        // a pull, then the view goes before the answer (the fragment detached), and comes back
        swipe.setRefreshing(true);
        // onRefresh is called directly with the spinner turned on. Detaching before settle removes
        // the view while the request is still out, and after the fragment is attached again the
        // spinner must end up off.
        market.onRefresh();
        FragmentManager fm = market.getActivity().getSupportFragmentManager();
        fm.beginTransaction().detach(market).commitNow();
        TestBackend.settle();
        fm.beginTransaction().attach(market).commitNow();
        TestBackend.settle();
        assertFalse(swipe.isRefreshing());
    }
}
