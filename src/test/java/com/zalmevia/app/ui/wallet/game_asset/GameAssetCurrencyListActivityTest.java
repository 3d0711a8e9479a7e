/*
 * Walks the game-asset flow in Robolectric against the local backend. The list shows the user's
 * asset, and a tap opens the extraction screen. A faked scanner result fills in the receiving
 * address, and submitting with the transaction password moves the whole amount to another user.
 * The test then checks the store and the extraction screen's history. Finally it feeds the
 * extraction's result back into the list to check that the list reloads to zero.
 */
package com.zalmevia.app.ui.wallet.game_asset;

import static com.zalmevia.app.ui.robot.RobotTests.PASSWORD;
import static com.zalmevia.app.ui.robot.RobotTests.enterPassword;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.robot.RobotTests;
import com.zalmevia.app.ui.wallet.game_asset.extract_asset.ExtractAssetActivity;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.zenpen.com.zxinglibrary.android.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class GameAssetCurrencyListActivityTest {

    /**
     * Reads a TextView inside the row at the given position; the row must already be laid out, or
     * findViewHolderForAdapterPosition gives null.
     */
    private static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void extractingAnAssetMovesItAndShowsInItsHistory() {
        TestBackend.server();
        Store.User user = RobotTests.user("0");
        Store.User receiver = TestBackend.newUser();
        synchronized (TestBackend.store()) {
            // Asset id "1" is listed as GOLD below, and it is credited to the receiver's GOLD
            // balance.
            user.gameAssets.put("1", new BigDecimal("120"));
            receiver.address = TestBackend.store().newAddress();
        }
        // Camera permission is granted up front, because the scan tap is expected to start
        // CaptureActivity directly.
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA);

        GameAssetCurrencyListActivity list = Robolectric.buildActivity(GameAssetCurrencyListActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView assets = list.findViewById(R.id.recycler_view);
        assertEquals("GOLD", text(assets, 0, R.id.tv_currency_type));
        assertEquals("120", text(assets, 0, R.id.tv_asset));

        assets.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toExtract = shadowOf(list).getNextStartedActivity();
        ExtractAssetActivity extract = Robolectric.buildActivity(ExtractAssetActivity.class, toExtract).setup().get();
        TestBackend.settle();
        // the receiving address comes from the scanner
        extract.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(extract).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's answer is faked as RESULT_OK with the receiver's address under
        // "codedContent"; idling the main looper delivers it before submit is pressed.
        shadowOf(extract).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", receiver.address));
        shadowOf(Looper.getMainLooper()).idle();
        extract.findViewById(R.id.tv_submit).performClick();
        enterPassword(extract, PASSWORD);

        synchronized (TestBackend.store()) {
            assertEquals(0, user.gameAssets.get("1").signum());
            // compareTo is used instead of equals, so a balance stored with a different scale,
            // such as 120.00, still matches 120.
            assertEquals(0, new BigDecimal("120").compareTo(receiver.balance("GOLD")));
        }
        RecyclerView history = extract.findViewById(R.id.recycler_view);
        // The history's newest row shows the whole 120 as a negative amount, next to the
        // receiver's address.
        assertEquals("-120", text(history, 0, R.id.tv_amount));
        assertEquals(receiver.address, text(history, 0, R.id.tv_address));

        // back on the list, the extraction's RESULT_OK reloads it
        assertEquals(Activity.RESULT_OK, shadowOf(extract).getResultCode());
        // The original start intent is handed back with the extraction's result code and no data;
        // the assets RecyclerView captured earlier is reused, so its row must refresh in place to
        // show "0".
        shadowOf(list).receiveResult(toExtract, shadowOf(extract).getResultCode(), null);
        TestBackend.settle();
        assertEquals("0", text(assets, 0, R.id.tv_asset));
    }
}
