/*
 * Checks the my fans screen against the TestBackend server: direct invitees on one tab, their own
 * invitees on the other, and each tab's count. It also covers paging of the list and the dial
 * intent a row's call button starts. invitedBy builds the invite tree in the shared store under
 * its monitor. shownPhones reads what the list actually binds, and masked masks the expected
 * mobiles the same way, so the two sorted lists can be compared directly.
 */
package com.zalmevia.app.ui.my_fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.backend.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My fans: both tabs with their counts and paged lists, and dialing a fan.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    /** A new user invited by the given one. */
    private static Store.User invitedBy(Store.User inviter) {
        Store.User u = TestBackend.newUser();
        synchronized (TestBackend.store()) {
            u.pid = inviter.uid;
        }
        return u;
    }

    /** The masked phones the list shows, read row by row as the user scrolls down. */
    private static List<String> shownPhones(RecyclerView recycler) {
        // Rows outside the laid-out window have no view holder, so each position is scrolled to
        // and the looper idled before reading it. Rows without tv_phone, such as the load-more
        // row, are skipped, and the result is sorted so the server's order does not matter.
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView phone = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_phone);
            if (phone != null)
                phones.add(phone.getText().toString());
        }
        Collections.sort(phones);
        return phones;
    }

    /**
     * Masks each mobile with FormatUtils.getPassPhone and sorts the result, so it lines up element
     * by element with shownPhones.
     */
    private static List<String> masked(List<Store.User> users) {
        List<String> phones = new ArrayList<>();
        for (Store.User u : users)
            phones.add(FormatUtils.getPassPhone(u.mobile));
        Collections.sort(phones);
        return phones;
    }

    @Test
    public void tabsListInviteesAndTheirInviteesPageByPageAndDial() {
        TestBackend.server();
        Store.User me = TestBackend.logInNewUser();
        List<Store.User> invitees = new ArrayList<>();
        for (int i = 0; i < 12; i++)
            invitees.add(invitedBy(me));
        List<Store.User> team = new ArrayList<>();
        // The three team members are invited by the fifth invitee, so they are second-level fans
        // of me: 12 direct fans, 3 in the team.
        for (int i = 0; i < 3; i++)
            team.add(invitedBy(invitees.get(4)));

        // the mine tab opens the screen with the counts of user/info
        UserInfoEntity info = MyApplication.instance.getAppComponent().getMemberService()
                .getUserInfo().blockingFirst().getData();
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyFansActivity.start(mine, info.getZt_num(), info.getTeam_num());
        Intent open = shadowOf(mine).getNextStartedActivity();
        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class, open).setup().get();
        TestBackend.settle();

        assertEquals(activity.getString(R.string.fans_friend, 12), ((TextView) activity.findViewById(R.id.tv_share)).getText().toString());
        assertEquals(activity.getString(R.string.fans_fans, 3), ((TextView) activity.findViewById(R.id.tv_team)).getText().toString());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // the first page of 10 and the load-more row; reaching that row loads the second page
        assertEquals(11, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(10);
        TestBackend.settle();
        assertEquals(masked(invitees), shownPhones(recycler));

        // Tapping the team tab swaps the same recycler's contents to the three team members.
        activity.findViewById(R.id.tv_team).performClick();
        TestBackend.settle();
        assertEquals(masked(team), shownPhones(recycler));

        recycler.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_phone);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // the full number of the row's fan
        assertEquals("tel", dial.getData().getScheme());
        String number = dial.getData().getSchemeSpecificPart();
        // Masking the dialled number and matching the row's text ties the call to that row's fan.
        // The loop then checks that the number is one team member's full mobile.
        assertEquals(row.getText().toString(), FormatUtils.getPassPhone(number));
        boolean inTeam = false;
        for (Store.User u : team)
            inTeam |= u.mobile.equals(number);
        assertTrue(inTeam);
    }
}
