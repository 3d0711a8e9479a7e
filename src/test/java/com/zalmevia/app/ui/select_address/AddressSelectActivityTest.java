/*
 * Tests the three-level region picker, with the session cleared and the region lists loaded after
 * the screen is built. Rows are tapped by their shown names, and each tap or level tab is followed
 * by a settle so the next list is in place before it is read. One test picks a province, city and
 * county and saves them; the other checks that reaching a place with no subdivisions empties the
 * list rather than keeping the previous level's entries.
 */
package com.zalmevia.app.ui.select_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address picker: province, then its cities, then a city's counties; save returns the names.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectActivityTest {

    /** Taps the row that shows this name. */
    private static void pick(RecyclerView recycler, String name) {
        // Every listed row must be laid out so its view holder can be read; the first row whose
        // name matches exactly is tapped.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_regional)).getText().toString().equals(name)) {
                row.performClick();
                TestBackend.settle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Joins the shown names with commas in list order, so 广州市 and 深圳市 give "广州市,深圳市"; an empty
     * list gives "".
     */
    private static String names(RecyclerView recycler) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            TextView row = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_regional);
            sb.append(sb.length() == 0 ? "" : ",").append(row.getText());
        }
        return sb.toString();
    }

    @Test
    public void provinceCityAndCountyAreReturnedOnSave() {
        TestBackend.server();
        UserInfoUtils.cleanUserInfo();
        AddressSelectActivity activity = Robolectric.buildActivity(AddressSelectActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView recycler = activity.findViewById(R.id.recycler);

        assertEquals("北京市,上海市,浙江省,广东省,海南省,台湾省", names(recycler));
        pick(recycler, "广东省");
        assertEquals("广州市,深圳市", names(recycler));
        pick(recycler, "深圳市");
        assertEquals("罗湖区,福田区,南山区", names(recycler));
        pick(recycler, "南山区");
        // The level-2 tab shows the county just picked.
        assertEquals("南山区", ((TextView) activity.findViewById(R.id.tv_level_2)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广东省", result.getStringExtra(AddressSelectActivity.RESULT_EXTRA_PROVINCE));
        assertEquals("深圳市", result.getStringExtra(AddressSelectActivity.RESULT_EXTRA_CITY));
        // The county name comes back under RESULT_EXTRA_COUNTRY.
        assertEquals("南山区", result.getStringExtra(AddressSelectActivity.RESULT_EXTRA_COUNTRY));
    }

    @Test
    public void aPlaceWithoutSubdivisionsListsNoneOfThePreviousOnes() {
        TestBackend.server();
        UserInfoUtils.cleanUserInfo();
        AddressSelectActivity activity = Robolectric.buildActivity(AddressSelectActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView recycler = activity.findViewById(R.id.recycler);

        pick(recycler, "海南省");
        pick(recycler, "海口市");
        assertEquals("秀英区,龙华区", names(recycler));
        // Back to the city level of 海南省, where 儋州市 has no counties below it.
        tab(activity, R.id.tv_level_1);
        pick(recycler, "儋州市");
        tab(activity, R.id.tv_level_2);
        // Empty here, not the counties of 海口市 listed before.
        assertEquals("", names(recycler));

        tab(activity, R.id.tv_level_0);
        pick(recycler, "台湾省");
        tab(activity, R.id.tv_level_1);
        // 台湾省 has no cities, so the city level is empty rather than showing those of 海南省.
        assertEquals("", names(recycler));
    }

    private static void tab(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.settle();
    }
}
