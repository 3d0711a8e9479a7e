/*
 * Exercises the screen that puts GYB into the robot, opened from the robot screen's button so it
 * gets the intent that screen built. Each test funds a user in the store, submits an amount,
 * answers the password screen through RobotTests, then reads the balance and robot state back from
 * the store. Balances are compared with compareTo so a result such as 1490.00 still matches 1490.
 */
package com.zalmevia.app.ui.robot.shift_to;

import static com.zalmevia.app.ui.robot.RobotTests.PASSWORD;
import static com.zalmevia.app.ui.robot.RobotTests.enterPassword;
import static com.zalmevia.app.ui.robot.RobotTests.gyb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.robot.RobotActivity;
import com.zalmevia.app.ui.robot.RobotTests;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Turning the robot on from the robot screen: the fee, then the amount.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftToActivityTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    /** The shift-to screen that the robot screen's turn-on button opens, with the balance loaded. */
    private static ShiftToActivity openFromRobot() {
        RobotActivity robot = RobotTests.openRobot();
        robot.findViewById(R.id.tv_shift).performClick();
        // The screen is built from the intent the tap started, so any extras the robot screen adds
        // reach it.
        ShiftToActivity shift = Robolectric.buildActivity(ShiftToActivity.class,
                shadowOf(robot).getNextStartedActivity()).setup().get();
        TestBackend.settle();
        return shift;
    }

    private static void submit(ShiftToActivity shift, String amount) {
        ((EditText) shift.findViewById(R.id.et_shift_count)).setText(amount);
        shift.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void turningOnPaysTheFeeThenMovesTheAmount() {
        Store.User user = RobotTests.user("1500");
        ShiftToActivity shift = openFromRobot();

        submit(shift, "1000");
        Dialog fee = ShadowDialog.getLatestDialog();
        // The first turn-on shows a fee of 10 GYB; the right-hand button accepts it and leads to
        // the password screen.
        assertTrue(((TextView) fee.findViewById(R.id.tv_inquiry)).getText().toString().contains("10 GYB"));
        fee.findViewById(R.id.tv_btn_right).performClick();
        enterPassword(shift, PASSWORD);
        // Only the fee is taken so far: 1500 - 10 = 1490.
        assertEquals(0, new BigDecimal("1490").compareTo(gyb(user)));

        // With the fee paid, the same amount goes straight to the password screen with no dialog,
        // which enterPassword checks.
        submit(shift, "1000");
        enterPassword(shift, PASSWORD);

        assertTrue(shift.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shift).getResultCode());
        // The amount moves after the fee, 1490 - 1000 = 490, and becomes the robot's principal.
        assertEquals(0, new BigDecimal("490").compareTo(gyb(user)));
        synchronized (TestBackend.store()) {
            assertEquals(1, user.robot.isStart);
            assertEquals(0, new BigDecimal("1000").compareTo(user.robot.principal));
        }
    }

    @Test
    public void anAmountUnderTheMinimumIsRefused() {
        Store.User user = RobotTests.user("1500");
        synchronized (TestBackend.store()) {
            // Marks the fee as paid so the submit skips the fee dialog.
            user.robot.feePaid = true;
        }
        ShiftToActivity shift = openFromRobot();

        submit(shift, "100");
        enterPassword(shift, PASSWORD);

        // The refusal toast names the 990 minimum, and nothing is taken from the 1500 balance.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("990"));
        assertFalse(shift.isFinishing());
        assertEquals(0, new BigDecimal("1500").compareTo(gyb(user)));
        synchronized (TestBackend.store()) {
            assertEquals(0, user.robot.isStart);
        }
    }

    @Test
    public void aFractionalAmountIsSentWithAPointWhereTheLocaleUsesAComma() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so this catches an amount formatted with
        // the default locale before it is sent.
        Locale.setDefault(Locale.GERMANY);
        try {
            Store.User user = RobotTests.user("500");
            // With the robot already running on 1000, the 200.5 top-up is expected to pass with no
            // fee: 500 - 200.5 = 299.5.
            RobotTests.runRobot(user, "1000");
            ShiftToActivity shift = openFromRobot();

            submit(shift, "200.5");
            enterPassword(shift, PASSWORD);

            assertTrue(shift.isFinishing());
            assertEquals(0, new BigDecimal("299.5").compareTo(gyb(user)));
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale);
        }
    }
}
