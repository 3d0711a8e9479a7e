/*
 * Drives the home screen's information tab under Robolectric against TestBackend and checks what
 * it shows against the data in TestBackend.store(), which is read under a lock on that store. Each
 * test sets up the backend and a logged-in user before building HomeActivity, then calls
 * TestBackend.settle() after every action and before asserting. The helpers find a tab's list
 * fragment by its position tag, read rows after scrolling and idling the main looper, and rebuild
 * day headers from item times. Some tests swap Rx's io or computation scheduler for a
 * TestScheduler to hold answers back or to move the 60 s poll, and tearDown undoes those hooks.
 */
package com.zalmevia.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.dialog.dialog_fragment.ShareInformationDialogFragment;
import com.zalmevia.app.ui.home.information.HomeNewInformationFragment;
import com.zalmevia.app.util.UIUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The information tab of home: a tab per type, pages of 10 with day headers, votes, share,
 * and the new-items bar of the 60 s poll.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeInformationTest {

    /**
     * Set by open() or by the test itself; tab() reads information, so one of them must run before
     * any tab lookup.
     */
    private HomeActivity activity;
    private Fragment information;

    /**
     * Runs after every test. RxJavaPlugins.reset() drops the scheduler handlers that tests
     * install, which would otherwise hold or freeze Rx work in later tests. Glide.tearDown()
     * clears Glide's global instance between tests.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        Glide.tearDown();
    }

    /** Logs a new user in, opens home and taps the information tab. */
    private void open() {
        // The backend and the logged-in user must exist before the activity is built, because its
        // start-up sends requests.
        TestBackend.server();
        TestBackend.logInNewUser();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.settle();
        // The tap on the bottom-bar button shows the information page, and the second settle lets
        // its type and list requests answer.
        activity.findViewById(R.id.rb_home_information).performClick();
        TestBackend.settle();
        // Keeps the last HomeNewInformationFragment in the manager's list; if the tap never
        // attached one, assertNotNull fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof HomeNewInformationFragment)
                information = f;
        assertNotNull(information);
    }

    /** The list fragment of a tab. */
    private Fragment tab(int position) {
        // A tab's list fragment is tagged with its position as a string, for example "0" for the
        // first; the result is null while that tab has no fragment.
        return information.getChildFragmentManager().findFragmentByTag("" + position);
    }

    /** The catalogue items of a type, newest first. */
    private static List<JsonObject> items(int type) {
        List<JsonObject> list = new ArrayList<>();
        // Reads under the store's lock because the backend uses the same data; deepCopy keeps
        // later store changes out of the returned list.
        synchronized (TestBackend.store()) {
            for (JsonElement e : TestBackend.store().data.getAsJsonObject("news").getAsJsonArray("items"))
                if (e.getAsJsonObject().get("type_id").getAsInt() == type)
                    list.add(e.getAsJsonObject().deepCopy());
        }
        // Sorts by id from highest to lowest to match the list's newest-first order; for example,
        // ids 3, 7, 5 become 7, 5, 3.
        list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return list;
    }

    private static View row(RecyclerView recycler, int position) {
        // Scrolling and idling the main looper make the RecyclerView lay out and bind the row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line would then throw.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The day header of an item's time, as the list words it. */
    private static String dayHeader(long millis) {
        // Builds local midnight of the current day. Times at or after it give "Today", times less
        // than a day before it give "Yesterday", and older times use the full-year format with two
        // spaces before the weekday. For example, 23:00 on the previous day is 1 h before
        // midnight, so it reads "Yesterday MM-dd EEE".
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        String day = new SimpleDateFormat("MM-dd EEE", Locale.ENGLISH).format(new Date(millis));
        if (millis >= today) return "Today " + day;
        if (today - millis < DateUtils.DAY_IN_MILLIS) return "Yesterday " + day;
        return new SimpleDateFormat("yyyy-MM-dd  EEE", Locale.ENGLISH).format(new Date(millis));
    }

    private static String dayOf(JsonObject item) {
        // create_time is in seconds, so it is multiplied by 1000 to get milliseconds; two items
        // fall on the same calendar day when their yyyyMMdd strings, in the default locale, are
        // equal.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(item.get("create_time").getAsLong() * 1000));
    }

    /** The texts the list draws itself (its day headers), not those of its rows. */
    private static List<String> drawnTexts(RecyclerView recycler) {
        List<String> drawn = new ArrayList<>();
        // A Canvas the size of the list that records the String passed to each drawText call
        // instead of drawing it; drawing the RecyclerView through it also runs its item
        // decorations.
        Canvas canvas = new Canvas(Bitmap.createBitmap(recycler.getWidth(), recycler.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        recycler.draw(canvas);
        return drawn;
    }

    @Test
    public void tabsPerTypeWithPagesOfTenDayHeadersVotesAndShare() {
        open();
        JsonArray types;
        synchronized (TestBackend.store()) {
            types = TestBackend.store().data.getAsJsonArray("newsTypes").deepCopy();
        }
        // The tab count and titles follow newsTypes in order, and each tab is titled by its type's
        // en field.
        TabLayout tabs = information.getView().findViewById(R.id.tab_layout);
        assertEquals(types.size(), tabs.getTabCount());
        for (int i = 0; i < types.size(); i++)
            assertEquals(types.get(i).getAsJsonObject().get("en").getAsString(), tabs.getTabAt(i).getText().toString());

        // the first type: a page of 10, and the rest once the end of the list is reached
        List<JsonObject> items = items(types.get(0).getAsJsonObject().get("type_id").getAsInt());
        // Needs 11 to 19 items of the first type, so there are exactly two pages: a full one of 10
        // and a shorter second one.
        assertTrue(items.size() > 10 && items.size() < 20);
        RecyclerView recycler = tab(0).getView().findViewById(R.id.recycler);
        // The adapter holds the items plus one extra row, so 10 + 1 means only the first page is
        // loaded. Binding row 10, the extra row, asks for the next page; after that the count is
        // all items plus one, for example 14 items give 15.
        assertEquals(10 + 1, recycler.getAdapter().getItemCount());
        row(recycler, 10);
        TestBackend.settle();
        assertEquals(items.size() + 1, recycler.getAdapter().getItemCount());

        // each row shows its item; a day header bar sits over the first row of each day
        int bar = UIUtils.dip2px(activity, 30);
        for (int i = 0; i < items.size(); i++) {
            View row = row(recycler, i);
            JsonObject item = items.get(i);
            assertEquals(item.getAsJsonArray("en").get(0).getAsString(), text(row, R.id.tv_title));
            // Row 0 always starts a day; a later row starts one only when its yyyyMMdd differs
            // from the row above.
            boolean newDay = i == 0 || !dayOf(item).equals(dayOf(items.get(i - 1)));
            assertEquals(newDay ? bar : 0, recycler.getLayoutManager().getTopDecorationHeight(row));
            if (newDay)
                assertTrue(drawnTexts(recycler).contains(dayHeader(item.get("create_time").getAsLong() * 1000)));
        }

        // votes: up, up again (taken back), down
        View first = row(recycler, 0);
        // Vote counts are read from the row's text. After each click and settle the row is fetched
        // again, because the adapter may bind a different view. Two taps on like bring the count
        // back to its start, and a tap on unlike then adds one to the down count.
        int up = Integer.parseInt(text(first, R.id.tv_like));
        int down = Integer.parseInt(text(first, R.id.tv_unlike));
        first.findViewById(R.id.iv_like).performClick();
        TestBackend.settle();
        first = row(recycler, 0);
        assertEquals(String.valueOf(up + 1), text(first, R.id.tv_like));
        first.findViewById(R.id.tv_like).performClick();
        TestBackend.settle();
        first = row(recycler, 0);
        assertEquals(String.valueOf(up), text(first, R.id.tv_like));
        first.findViewById(R.id.iv_unlike).performClick();
        TestBackend.settle();
        first = row(recycler, 0);
        assertEquals(String.valueOf(down + 1), text(first, R.id.tv_unlike));

        // share opens the card of that item
        first.findViewById(R.id.tv_share).performClick();
        TestBackend.settle();
        // The share card is looked up among the tab fragment's child fragments, and its dialog's
        // title must equal the tapped row's title.
        ShareInformationDialogFragment card = null;
        for (Fragment f : tab(0).getChildFragmentManager().getFragments())
            if (f instanceof ShareInformationDialogFragment)
                card = (ShareInformationDialogFragment) f;
        assertNotNull(card);
        assertEquals(text(first, R.id.tv_title),
                ((TextView) card.getDialog().findViewById(R.id.tv_information_title)).getText().toString());

        // another tab lists its own type
        tabs.getTabAt(1).select();
        TestBackend.settle();
        List<JsonObject> second = items(types.get(1).getAsJsonObject().get("type_id").getAsInt());
        RecyclerView other = tab(1).getView().findViewById(R.id.recycler);
        assertEquals(second.size() + 1, other.getAdapter().getItemCount());
        assertEquals(second.get(0).getAsJsonArray("en").get(0).getAsString(), text(row(other, 0), R.id.tv_title));
    }

    /**
     * Returns the array held in the store, not a copy, so anything added to it reaches the
     * backend's data; callers take the store's lock again when they change it.
     */
    private static JsonArray newsItems() {
        synchronized (TestBackend.store()) {
            return TestBackend.store().data.getAsJsonObject("news").getAsJsonArray("items");
        }
    }

    /** A type-1 item newer than every other on the stand-in; the test removes it again. */
    private static JsonObject addNewerItem(JsonArray items) {
        // The id is one above the largest present, so the item sorts first in the newest-first
        // list. It has type_id 1 and no create_time, and its cn field is the same JsonArray as en.
        JsonObject item = new JsonObject();
        synchronized (TestBackend.store()) {
            long max = 0;
            for (JsonElement e : items)
                max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
            item.addProperty("id", max + 1);
            item.addProperty("type_id", 1);
            JsonArray en = new JsonArray();
            en.add("Breaking: a newer item");
            en.add("Just in.");
            item.add("en", en);
            item.add("cn", en);
            items.add(item);
        }
        return item;
    }

    @Test
    public void newItemsBarAppearsWhenTheStandInGetsANewerItem() {
        // the poll waits 60 s on Rx's computation scheduler: a test clock moves it
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler that Rx asks for becomes this TestScheduler, so the poll's
        // delay passes only when advanceTimeBy moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        open();
        View list = tab(0).getView();
        assertEquals(View.GONE, list.findViewById(R.id.ll_new_count).getVisibility());

        JsonArray items = newsItems();
        JsonObject item = addNewerItem(items);
        try {
            // At 59 s the 60 s poll has not run yet, so the bar stays GONE; 2 s more takes the
            // clock to 61 s, past the poll, and the bar then shows a count of 1.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            TestBackend.settle();
            assertEquals(View.GONE, list.findViewById(R.id.ll_new_count).getVisibility());
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            TestBackend.settle();
            assertEquals(View.VISIBLE, list.findViewById(R.id.ll_new_count).getVisibility());
            assertEquals(activity.getString(R.string.new_information, 1), text(list, R.id.tv_new_count));

            // a tap on the bar refreshes: the new item on top, the bar gone
            list.findViewById(R.id.ll_new_count).performClick();
            TestBackend.settle();
            assertEquals(View.GONE, list.findViewById(R.id.ll_new_count).getVisibility());
            assertEquals("Breaking: a newer item", text(row(list.findViewById(R.id.recycler), 0), R.id.tv_title));
        } finally {
            synchronized (TestBackend.store()) {
                items.remove(item);
            }
        }
    }

    @Test
    public void withNoTypesTheTabShowsTheListOfEveryType() {
        // Keeps the original types array, puts an empty one in its place, and restores the
        // original in finally.
        JsonArray types;
        synchronized (TestBackend.store()) {
            types = TestBackend.store().data.getAsJsonArray("newsTypes");
            TestBackend.store().data.add("newsTypes", new JsonArray());
        }
        try {
            open();
            // With no types there are no tabs, yet a list fragment still exists under tag "0",
            // holding a first page of 10 plus one row.
            assertEquals(0, ((TabLayout) information.getView().findViewById(R.id.tab_layout)).getTabCount());
            assertNotNull(tab(0));
            RecyclerView recycler = tab(0).getView().findViewById(R.id.recycler);
            assertEquals(10 + 1, recycler.getAdapter().getItemCount());
            // The expected top row has the highest id across types 1 to 3, so this single list
            // mixes every type, newest first.
            JsonObject newest = items(1).get(0);
            for (int type = 2; type <= 3; type++)
                if (items(type).get(0).get("id").getAsLong() > newest.get("id").getAsLong())
                    newest = items(type).get(0);
            assertEquals(newest.getAsJsonArray("en").get(0).getAsString(), text(row(recycler, 0), R.id.tv_title));
        } finally {
            synchronized (TestBackend.store()) {
                TestBackend.store().data.add("newsTypes", types);
            }
        }
    }

    @Test
    public void tabsAreBuiltWhenTheViewComesBackBeforeTheirRequestAnswered() {
        TestBackend.server();
        TestBackend.logInNewUser();
        // the requests of the start wait on a held scheduler
        TestScheduler held = new TestScheduler();
        // The io scheduler is held, so the start-up requests are queued and do not run until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        for (Fragment f : fm.getFragments())
            if (f instanceof HomeNewInformationFragment)
                information = f;
        // the page's view goes before its tab types answer, and comes back after
        fm.beginTransaction().detach(information).commitNow();
        RxJavaPlugins.setIoSchedulerHandler(null);
        held.triggerActions();
        TestBackend.settle();
        fm.beginTransaction().attach(information).commitNow();
        TestBackend.settle();

        int types;
        synchronized (TestBackend.store()) {
            types = TestBackend.store().data.getAsJsonArray("newsTypes").size();
        }
        assertEquals(types, ((TabLayout) information.getView().findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView recycler = tab(0).getView().findViewById(R.id.recycler);
        assertEquals(10 + 1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshDropsTheLoadMoreStillPending() {
        open();
        List<JsonObject> items = items(1);
        Fragment list = tab(0);
        RecyclerView recycler = list.getView().findViewById(R.id.recycler);
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipe_refresh);

        // the load-more row asks for the next page, whose answer is held back; back at the top, a
        // pull to refresh answers first
        TestScheduler held = new TestScheduler();
        // Only the load-more request made by binding row 10 goes to the held scheduler; requests
        // after that use the normal scheduler again.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        row(recycler, 10);
        RxJavaPlugins.setIoSchedulerHandler(null);
        row(recycler, 0);
        // After scrolling back to the top, a refresh is started by calling onRefresh directly, and
        // it answers before the held page. Once triggerActions releases the late page answer, the
        // list must still have 10 + 1 rows with the newest item first, so that answer must add no
        // rows.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        TestBackend.settle();
        held.triggerActions();
        TestBackend.settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(10 + 1, recycler.getAdapter().getItemCount());
        assertEquals(items.get(0).getAsJsonArray("en").get(0).getAsString(), text(row(recycler, 0), R.id.tv_title));
    }

    @Test
    public void theSingleListPollsAndLoadsAgainAfterItsViewIsMadeAgain() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        TestBackend.server();
        TestBackend.logInNewUser();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.settle();
        // A HomeInformationFragment is added alone over android.R.id.content, then detached and
        // attached so that its view is made twice. Moving the clock past 60 s must still show the
        // new-items bar, and a tap on the bar must bring the added item to the top and leave
        // refreshing off.
        HomeInformationFragment list = new HomeInformationFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, list).commitNow();
        TestBackend.settle();
        // its view goes and comes back (the fragment detached and attached again)
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();
        TestBackend.settle();
        View page = list.getView();

        // a newer item on the stand-in
        JsonArray items = newsItems();
        JsonObject item = addNewerItem(items);
        try {
            // 61 s takes the clock past the 60 s poll.
            clock.advanceTimeBy(61, TimeUnit.SECONDS);
            TestBackend.settle();
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_new_count).getVisibility());
            page.findViewById(R.id.ll_new_count).performClick();
            TestBackend.settle();
            assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh)).isRefreshing());
            assertEquals("Breaking: a newer item", text(row(page.findViewById(R.id.recycler), 0), R.id.tv_title));
        } finally {
            synchronized (TestBackend.store()) {
                items.remove(item);
            }
        }
    }
}
