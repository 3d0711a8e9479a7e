/*
 * Runs real-name authentication through AuthenticationActivity for a freshly logged-in user
 * against the test backend. fillForm walks each step as a user would: typed fields, an ID photo
 * chosen through the upload dialog with a faked picker result, an address from a faked
 * address-picker result, and the SMS code read back from the backend's store. One test submits and
 * checks that the backend now reports the user as verified. The other blanks the name and checks
 * that submit is refused on the device, leaving the code unused.
 */
package com.zalmevia.app.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.ui.select_address.AddressSelectActivity;
import com.zhihu.matisse.PickerActivity;
import com.zalmevia.backend.Store;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name authentication from its screen: ID image, address, SMS code, submit.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    private Store.User user;
    private AuthenticationActivity activity;

    @Before
    public void setUp() {
        TestBackend.server();
        user = TestBackend.logInNewUser();
        // The fragment's permissions are granted up front, so its permission check passes without
        // a request to the user.
        shadowOf(MyApplication.instance).grantPermissions(AuthenticationFragment.PERMISSIONS);
        // The activity is built only after server() and the log-in, so its requests go to this
        // sandbox's server with this user's session.
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click makes posted work, such as dialogs and started
     * activities, visible to the next step. It does not wait for network replies; those need
     * TestBackend.settle.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Name, ID, an ID image picked from the gallery, an address and the phone's SMS code. */
    private void fillForm() throws Exception {
        type(R.id.et_name, "Li Lei");
        type(R.id.et_id, "110101199001011234");
        type(R.id.et_phone, user.mobile);

        // A real 64x48 JPEG on disk, so the upload reads an actual image file.
        File photo = File.createTempFile("id_card", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        tap(R.id.ll_upload);
        // The local option of the upload dialog starts the picker. The picker never runs: its
        // result, carrying the photo's path, is handed straight back with receiveResult.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_local).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPicker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), toPicker.getComponent().getClassName());
        shadowOf(activity).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PickerActivity.EXTRA_RESULT_PATHS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The upload request runs on io threads, so settle lets it reply before the status text is
        // checked.
        TestBackend.settle();
        assertEquals(activity.getString(R.string.was_up_load),
                ((TextView) activity.findViewById(R.id.tv_upload_statue)).getText().toString());

        tap(R.id.ll_select_address);
        Intent toAddress = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressSelectActivity.class.getName(), toAddress.getComponent().getClassName());
        shadowOf(activity).receiveResult(toAddress, Activity.RESULT_OK, new Intent()
                .putExtra(AddressSelectActivity.RESULT_EXTRA_PROVINCE, "广东省")
                .putExtra(AddressSelectActivity.RESULT_EXTRA_CITY, "深圳市")
                .putExtra(AddressSelectActivity.RESULT_EXTRA_COUNTRY, "南山区"));
        // The province, city and district come back as three extras and are shown joined with no
        // separator, as in this expected string.
        assertEquals("广东省深圳市南山区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        tap(R.id.tv_get_code);
        TestBackend.settle();
        // The code request made the backend store a code for country code 86 and this mobile. It
        // is read under the store's lock because the server thread writes the store.
        synchronized (TestBackend.store()) {
            type(R.id.et_code, TestBackend.store().code("86", user.mobile));
        }
    }

    @Test
    public void submittedFormVerifiesTheUser() throws Exception {
        fillForm();
        // A good submit finishes the activity with RESULT_OK. A fresh user-info call then shows
        // is_smrz 1 and the typed real name.
        tap(R.id.tv_submit);
        TestBackend.settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserInfoEntity info = MyApplication.instance.getAppComponent().getMemberService()
                .getUserInfo().blockingFirst().getData();
        assertEquals(1, info.getIs_smrz());
        assertEquals("Li Lei", info.getRealName());
    }

    @Test
    public void emptyNameIsRefusedBeforeSending() throws Exception {
        fillForm();
        // Only the name is blanked on an otherwise complete form, so the refusal can be put down
        // to the empty name alone.
        type(R.id.et_name, "");
        tap(R.id.tv_submit);
        TestBackend.settle();

        assertEquals(activity.getString(R.string.please_enter_real_name), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        synchronized (TestBackend.store()) {
            // Both values are read under the store's lock, because the server thread changes the
            // same objects.
            assertEquals(0, user.isSmrz);
            // nothing reached the stand-in: the code is still unused
            assertNotNull(TestBackend.store().code("86", user.mobile));
        }
    }
}
