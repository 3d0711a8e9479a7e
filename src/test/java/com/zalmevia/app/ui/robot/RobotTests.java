package com.zalmevia.app.ui.robot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.robot.password_input.PasswordInputActivity;
import com.zalmevia.backend.Store;

import java.math.BigDecimal;

import org.robolectric.Robolectric;

/**
 * Shared steps of the robot screens' tests.
 */
public final class RobotTests {

    public static final String PASSWORD = "654321";

    private RobotTests() {
    }

    /** A logged-in user with a transaction password and this much GYB in the wallet. */
    public static Store.User user(String gyb) {
        Store.User user = TestBackend.logInNewUser();
        synchronized (TestBackend.store()) {
            user.tradePassword = PASSWORD;
            TestBackend.store().fund(user, "GYB", gyb);
        }
        return user;
    }

    /** Puts the user's robot in the running state with this principal, from now on. */
    public static void runRobot(Store.User user, String principal) {
        synchronized (TestBackend.store()) {
            user.robot.isStart = 1;
            user.robot.principal = new BigDecimal(principal);
            user.robot.settledAt = TestBackend.store().now();
        }
    }

    /** The robot screen, with its data loaded. */
    public static RobotActivity openRobot() {
        RobotActivity robot = Robolectric.buildActivity(RobotActivity.class).setup().get();
        TestBackend.settle();
        return robot;
    }

    /** Answers the password screen that the activity has just started, as if the password was typed there. */
    public static void enterPassword(Activity from, String password) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PasswordInputActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(from).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD, password));
        TestBackend.settle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user's GYB balance. */
    public static BigDecimal gyb(Store.User user) {
        synchronized (TestBackend.store()) {
            return user.balance("GYB");
        }
    }
}
