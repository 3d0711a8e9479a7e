/*
 * Exercises the robot screen against the TestBackend server. RobotTests helpers create a user with
 * a GYB balance, start a robot, open the screen and type the password. Store time moves on with
 * advance, and each day earns the robot's 1% daily rate on its principal. Amounts are compared
 * with BigDecimal.compareTo, which ignores scale, so 30 and 30.00 count as equal.
 */
package com.zalmevia.app.ui.robot;

import static com.zalmevia.app.ui.robot.RobotTests.PASSWORD;
import static com.zalmevia.app.ui.robot.RobotTests.enterPassword;
import static com.zalmevia.app.ui.robot.RobotTests.gyb;
import static com.zalmevia.app.ui.robot.RobotTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.robot.shift_to.ShiftToActivity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The robot screen: its data, adding funds, turning off and extracting earnings.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotActivityTest {

    @Before
    public void setUp() {
        TestBackend.server();
    }

    @Test
    public void showsTheUsersRobot() {
        Store.User user = RobotTests.user("0");
        RobotTests.runRobot(user, "1000");

        RobotActivity robot = RobotTests.openRobot();

        String unit = " " + UserInfoUtils.getCurrencyUnit();
        assertEquals(robot.getString(R.string.robot_state_on), text(robot, R.id.tv_robot_state));
        // A fresh 1000 GYB robot shows its principal with two decimals and a 1% daily rate.
        // Nothing is extractable yet because no day has passed.
        assertEquals("1000.00" + unit, text(robot, R.id.tv_principal));
        assertEquals("1%", text(robot, R.id.tv_daily_rate));
        assertEquals("0" + unit, text(robot, R.id.tv_extractable));
        assertEquals(robot.getString(R.string.shift_to_robot), text(robot, R.id.tv_shift));
        assertEquals(View.VISIBLE, robot.findViewById(R.id.tv_turn_off).getVisibility());
    }

    @Test
    public void addsFundsWhileOnThenTurnsOffWithThePassword() {
        Store.User user = RobotTests.user("500");
        RobotTests.runRobot(user, "1000");
        RobotActivity robot = RobotTests.openRobot();

        robot.findViewById(R.id.tv_shift).performClick();
        Intent shiftIntent = shadowOf(robot).getNextStartedActivity();
        ShiftToActivity shift = Robolectric.buildActivity(ShiftToActivity.class, shiftIntent).setup().get();
        TestBackend.settle();
        ((EditText) shift.findViewById(R.id.et_shift_count)).setText("200");
        shift.findViewById(R.id.tv_submit).performClick();
        enterPassword(shift, PASSWORD);
        assertTrue(shift.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shift).getResultCode());
        // ShiftToActivity finishes with RESULT_OK. That result is delivered back to the robot
        // screen, and settle waits for the reload it triggers.
        shadowOf(robot).receiveResult(shiftIntent, Activity.RESULT_OK, null);
        TestBackend.settle();
        // The wallet started at 500 and 200 moved in, leaving 500 − 200 = 300, while the principal
        // rises from 1000 to 1200.
        assertEquals("1200.00 " + UserInfoUtils.getCurrencyUnit(), text(robot, R.id.tv_principal));
        assertEquals(0, new BigDecimal("300").compareTo(gyb(user)));

        robot.findViewById(R.id.tv_turn_off).performClick();
        // Turning off goes through a confirm dialog and then the password.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_turn_off).performClick();
        enterPassword(robot, PASSWORD);

        assertEquals(robot.getString(R.string.robot_state_off), text(robot, R.id.tv_robot_state));
        assertEquals(View.GONE, robot.findViewById(R.id.tv_turn_off).getVisibility());
        // Turning off returns the whole 1200 principal to the wallet: 300 + 1200 = 1500 GYB.
        assertEquals(0, new BigDecimal("1500").compareTo(gyb(user)));
    }

    @Test
    public void extractsTheEarningsOfTheDaysRunToTheWallet() {
        Store.User user = RobotTests.user("0");
        RobotTests.runRobot(user, "1000");
        synchronized (TestBackend.store()) {
            // Three days at 1% of 1000 earn 3 × 10 = 30 GYB, which shows as extractable.
            TestBackend.store().advance(3);
        }
        RobotActivity robot = RobotTests.openRobot();
        assertEquals("30 " + UserInfoUtils.getCurrencyUnit(), text(robot, R.id.tv_extractable));

        robot.findViewById(R.id.tv_extract).performClick();
        TestBackend.settle();
        enterPassword(robot, PASSWORD);

        // Extracting moves all 30 into the empty wallet and leaves 0 extractable.
        assertEquals(0, new BigDecimal("30").compareTo(gyb(user)));
        assertEquals("0 " + UserInfoUtils.getCurrencyUnit(), text(robot, R.id.tv_extractable));
    }

    @Test
    public void extractsWhereTheLocaleUsesADecimalComma() {
        Locale locale = Locale.getDefault();
        // The same 30 GYB extraction is repeated with Locale.GERMANY as the default, where the
        // decimal separator is a comma. The previous default is restored in finally so later tests
        // run with it.
        Locale.setDefault(Locale.GERMANY);
        try {
            Store.User user = RobotTests.user("0");
            RobotTests.runRobot(user, "1000");
            synchronized (TestBackend.store()) {
                TestBackend.store().advance(3);
            }
            RobotActivity robot = RobotTests.openRobot();

            robot.findViewById(R.id.tv_extract).performClick();
            TestBackend.settle();
            enterPassword(robot, PASSWORD);

            assertEquals(0, new BigDecimal("30").compareTo(gyb(user)));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
