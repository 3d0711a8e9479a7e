/*
 * Drives registration from the login screen's sign-in link through RegisterActivity against the
 * backend. fillForm types a new phone, requests a code and reads the code the backend store
 * generated for area code 86 and that phone. It then fills the remaining fields with a fixed
 * password and the seeded inviter's phone and ticks the agreement box. Tests then either submit
 * and check the new user, its inviter link and a later login, or check the wrong-code message, or
 * open ProtocolActivity and inspect the agreement's links.
 */
package com.zalmevia.app.ui.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register from the login screen's link, and read the agreement from the register screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The test expects the backend to already hold a member with this phone; it is used as the
     * inviter, and the new user's pid must equal that member's uid.
     */
    private static final String SEEDED_MEMBER = "13800000000";

    @Before
    public void setUp() {
        TestBackend.server();
        UserInfoUtils.cleanUserInfo();
    }

    private static RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_sign_in).performClick();
        // RegisterActivity is built from the intent the login link started, the same way a user
        // reaches it.
        return Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void type(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** Gets a code for the phone and fills the whole form with it, the box ticked. */
    private static String fillForm(RegisterActivity register, String phone) {
        type(register, R.id.et_account, phone);
        register.findViewById(R.id.tv_get_code).performClick();
        TextView getCode = register.findViewById(R.id.tv_get_code);
        // Right after the tap the button shows a 60-second countdown and is disabled, before the
        // code reply has settled.
        assertEquals("60S", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        TestBackend.settle();
        String code;
        synchronized (TestBackend.store()) {
            // The code is looked up in the store under area code 86, the one the form uses.
            code = TestBackend.store().code("86", phone);
        }
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_sure_password, "abc123");
        type(register, R.id.et_invite_phone, SEEDED_MEMBER);
        // performClick toggles the box, so fillForm must be called only once per screen to leave
        // it ticked.
        register.findViewById(R.id.checkbox).performClick();
        return code;
    }

    @Test
    public void registeredUserIsInvitedAndCanLogIn() {
        String phone = TestBackend.newPhone();
        RegisterActivity register = openRegister();
        fillForm(register, phone);
        register.findViewById(R.id.tv_register).performClick();
        TestBackend.settle();

        assertTrue(register.isFinishing());
        synchronized (TestBackend.store()) {
            Store.User user = TestBackend.store().user("86", phone);
            assertNotNull(user);
            // The inviter's phone must be resolved to its uid and stored as the new user's pid.
            assertEquals(TestBackend.store().byMobile(SEEDED_MEMBER).uid, user.pid);
        }
        // A login with the new phone and password must succeed, shown by the login screen
        // finishing.
        assertTrue(LoginActivityTest.logIn(phone, "abc123").isFinishing());
    }

    @Test
    public void wrongCodeShowsTheMessage() {
        String phone = TestBackend.newPhone();
        RegisterActivity register = openRegister();
        String code = fillForm(register, phone);
        // Replaces the real code with one certain to differ: 000000, or 111111 when the real code
        // happens to be 000000.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.tv_register).performClick();
        TestBackend.settle();

        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        synchronized (TestBackend.store()) {
            // A refused code must create no user in the store.
            assertEquals(null, TestBackend.store().user("86", phone));
        }
    }

    @Test
    public void agreementTextIsShownWithClickableLinks() {
        RegisterActivity register = openRegister();
        register.findViewById(R.id.tv_sign_in_protocol).performClick();
        Intent read = shadowOf(register).getNextStartedActivity();

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, read).setup().get();
        TestBackend.settle();

        TextView text = protocol.findViewById(R.id.tv_protocol);
        assertTrue(text.getText().toString().contains("By signing in you agree"));
        // The agreement text must be a Spanned whose first URLSpan carries the privacy page
        // address, and LinkMovementMethod is what makes such links tappable.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://backend.example/privacy.html", links[0].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void leavingBeforeTheAgreementArrivesShowsNothingAfterwards() {
        TestBackend.leaveBeforeTheReply(ProtocolActivity.class);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
