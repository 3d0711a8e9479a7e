/*
 * Drives the six-digit password screen two ways: hardware key events sent through the activity,
 * and text committed through the field's input connection as a soft keyboard would. Each way must
 * end with the screen finishing with RESULT_OK and the typed digits in the result extra, while
 * fewer than six digits get a toast and no result.
 */
package com.zalmevia.app.ui.robot.password_input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputActivityTest {

    /**
     * Sends a key down and a key up per character; digit key codes run in order from KEYCODE_0, so
     * '7' maps to KEYCODE_0 + 7. Only digit characters give digit keys.
     */
    private static void type(Activity activity, String digits) {
        for (char d : digits.toCharArray()) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (d - '0')));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (d - '0')));
        }
    }

    @Test
    public void returnsTheSixDigitsTypedAndRefusesFewer() {
        TestBackend.server();
        TestBackend.logInNewUser();
        PasswordInputActivity input = Robolectric.buildActivity(PasswordInputActivity.class).setup().get();
        // Key events go to whichever view has focus, so the field takes focus first.
        input.findViewById(R.id.et_password).requestFocus();

        type(input, "12345");
        input.findViewById(R.id.tv_sure).performClick();
        assertEquals(input.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        // Runs the main-thread work left by the refused tap before the sixth digit is typed.
        ShadowLooper.idleMainLooper();
        type(input, "6");
        input.findViewById(R.id.tv_sure).performClick();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("123456", shadowOf(input).getResultIntent().getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSoftKeyboardTypesTheDigits() {
        TestBackend.server();
        TestBackend.logInNewUser();
        PasswordInputActivity input = Robolectric.buildActivity(PasswordInputActivity.class).setup().windowFocusChanged(true).get();
        View field = input.findViewById(R.id.et_password);
        field.requestFocus();
        assertTrue(field.onCheckIsTextEditor());

        EditorInfo info = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(info);
        // Digits are committed one at a time, the way a keyboard sends each key press.
        for (char d : "123456".toCharArray())
            keyboard.commitText(String.valueOf(d), 1);
        ShadowLooper.idleMainLooper();
        // The field must ask for a plain number keyboard: the type class alone, with no variation
        // flags.
        assertEquals(InputType.TYPE_CLASS_NUMBER, info.inputType);
        input.findViewById(R.id.tv_sure).performClick();
        assertEquals("123456", shadowOf(input).getResultIntent().getStringExtra(PasswordInputActivity.RESULT_EXTRA_PASSWORD));
    }
}
