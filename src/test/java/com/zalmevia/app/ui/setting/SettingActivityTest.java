/*
 * Drives the settings screen through Robolectric against the TestBackend server. setUp logs in a
 * fresh user, and each test taps views on the screen or in its dialogs, lets backend replies
 * arrive with TestBackend.settle(), then checks the served avatar, the activity result, the
 * upgrade dialog fragment or the stored session. Gallery and camera picks are simulated by feeding
 * results back to the started intents through Robolectric shadows. Two tests replace the version
 * record in the shared backend store, so it is saved before each test and written back after it.
 * Every read or write of store data is done while holding the store's lock.
 */
package com.zalmevia.app.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.dialog.dialog_fragment.UpgradeDialogFragment;
import com.zalmevia.app.util.FileUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zhihu.matisse.PickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Change the avatar (gallery, camera), check the version and log out, each from the settings
 * screen against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    /**
     * The store's version record as it was when the test began; restoreVersion puts this same
     * object back, so a newer edition set by one test does not carry into the next.
     */
    private JsonObject version;

    @Before
    public void setUp() {
        TestBackend.server();
        TestBackend.logInNewUser();
        // Store data is read and written only while synchronized on the store object, as
        // everywhere in these tests.
        synchronized (TestBackend.store()) {
            version = TestBackend.store().data.getAsJsonObject("version");
        }
        // Grants SettingActivity.PERMISSIONS up front so the gallery and camera paths reach their
        // intents without a runtime permission request.
        shadowOf(MyApplication.instance).grantPermissions(SettingActivity.PERMISSIONS);
    }

    @After
    public void restoreVersion() {
        // Runs after each test even when it fails, so the next test sees the original version
        // record.
        synchronized (TestBackend.store()) {
            TestBackend.store().data.add("version", version);
        }
    }

    private static SettingActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps a view of the dialog the last tap opened. */
    private static void clickInDialog(int id) {
        // Idles the main looper first so a dialog shown by posted work exists before
        // getLatestDialog looks for it, and again afterwards so work posted by the click runs
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] smallJpeg() {
        // A 64 by 48 bitmap in one solid colour, compressed to JPEG at quality 90; the tests
        // compare the served avatar byte for byte with these bytes, so they pass only if the image
        // reaches the server unchanged.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 90));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The image the stand-in serves as the user's avatar, read through user/info. */
    private static byte[] servedAvatar() throws Exception {
        // Blocks on the first user info emission from the member service and takes the avatar URL
        // from it; the image is then fetched over that URL.
        String url = MyApplication.instance.getAppComponent().getMemberService()
                .getUserInfo().blockingFirst().getData().getAvatar();
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read stops returning a positive count, which
            // happens at end of stream where it returns -1.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndReported() throws Exception {
        byte[] jpeg = smallJpeg();
        // The JPEG goes into a temp file whose file URI is later handed back as the system
        // picker's result.
        File photo = File.createTempFile("gallery", ".jpg");
        Files.write(photo.toPath(), jpeg);
        SettingActivity setting = open();

        setting.findViewById(R.id.tv_change_head_url).performClick();
        clickInDialog(R.id.tv_from_local);
        // The picker replacement opens the system picker; the user picks the photo there.
        Intent toPicker = shadowOf(setting).getNextStartedActivity();
        // The picker is built from the exact intent the settings screen started, so it receives
        // the same extras.
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, toPicker).setup().get();
        Intent systemPicker = shadowOf(picker).getNextStartedActivity();
        // Gives the picker the chosen file URI as the system picker's result; the picker then sets
        // its own result code and intent, which are read on the next line.
        shadowOf(picker).receiveResult(systemPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's result goes back to the settings screen under the original request intent,
        // so it matches the request the screen made.
        shadowOf(setting).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two settle rounds run before the checks below read the served avatar from the backend.
        TestBackend.settle();
        TestBackend.settle();

        assertArrayEquals(jpeg, servedAvatar());
        // RESULT_OK with EXTRA_CHANGE_URL set tells whoever opened settings that the avatar
        // changed.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra(SettingActivity.EXTRA_CHANGE_URL, false));
    }

    @Test
    public void cameraPhotoIsWrittenInsideTheImageCacheFolderAndUploaded() throws Exception {
        byte[] jpeg = smallJpeg();
        SettingActivity setting = open();

        setting.findViewById(R.id.tv_change_head_url).performClick();
        clickInDialog(R.id.tv_from_camera);
        Intent camera = shadowOf(setting).getNextStartedActivity();
        // The camera is asked for with ACTION_IMAGE_CAPTURE, and the photo location comes in
        // EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes through the FileProvider URI it was given.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = setting.getContentResolver().openOutputStream(output)) {
            out.write(jpeg);
        }
        // A null result intent is passed: with EXTRA_OUTPUT the photo is in the file, so the
        // screen has to read it from there.
        shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, null);
        TestBackend.settle();
        TestBackend.settle();

        // The URI's last path segment is the file name; finding the JPEG bytes under
        // FileUtils.getImgCacheFolder() shows the output URI pointed into that folder.
        File shot = new File(FileUtils.getImgCacheFolder(), output.getLastPathSegment());
        assertArrayEquals(jpeg, Files.readAllBytes(shot.toPath()));
        assertArrayEquals(jpeg, servedAvatar());
    }

    @Test
    public void newerVersionShowsTheUpgradeDialogAndTheSameVersionSaysLatest() {
        // deepCopy leaves the saved version object untouched, so it can be put back below and in
        // restoreVersion.
        JsonObject newer = version.deepCopy();
        // With edition 1.2.0 in the store the check must open the upgrade dialog showing the title
        // and content set here.
        newer.addProperty("edition", "1.2.0");
        newer.addProperty("title", "Version 1.2.0");
        newer.addProperty("content", "Faster transfers.");
        synchronized (TestBackend.store()) {
            TestBackend.store().data.add("version", newer);
        }
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_check_version).performClick();
        TestBackend.settle();

        // The upgrade dialog is a fragment, so it is found by type among the support fragment
        // manager's fragments, not through ShadowDialog.
        UpgradeDialogFragment upgrade = null;
        for (Fragment f : setting.getSupportFragmentManager().getFragments())
            if (f instanceof UpgradeDialogFragment) upgrade = (UpgradeDialogFragment) f;
        assertNotNull(upgrade);
        assertEquals("Version 1.2.0", ((TextView) upgrade.getView().findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Faster transfers.", ((TextView) upgrade.getView().findViewById(R.id.tv_version_msg)).getText().toString());

        synchronized (TestBackend.store()) {
            // With the original record back, the check must show the latest-version toast and add
            // no upgrade fragment.
            TestBackend.store().data.add("version", version);
        }
        // A new screen is opened because the first one still holds its upgrade fragment.
        SettingActivity again = open();
        again.findViewById(R.id.tv_check_version).performClick();
        TestBackend.settle();
        assertEquals("It is the latest version", ShadowToast.getTextOfLatestToast());
        for (Fragment f : again.getSupportFragmentManager().getFragments())
            assertFalse(f instanceof UpgradeDialogFragment);
    }

    @Test
    public void upgradeDialogStillClosesAfterTheScreenIsRecreated() {
        JsonObject newer = version.deepCopy();
        newer.addProperty("edition", "1.2.0");
        synchronized (TestBackend.store()) {
            TestBackend.store().data.add("version", newer);
        }
        // The controller is kept so this same activity can be recreated, as on a configuration
        // change.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        controller.get().findViewById(R.id.tv_check_version).performClick();
        TestBackend.settle();
        // recreate destroys the activity and builds a new one, and the dialog fragment is restored
        // into the new fragment manager.
        controller.recreate();
        TestBackend.settle();

        // The close view of the restored fragment must still work; idling the looper lets the
        // dismissal finish before upgradeIn checks that the fragment is gone.
        Fragment upgrade = upgradeIn(controller.get());
        upgrade.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(upgradeIn(controller.get()));
    }

    /**
     * Returns the first UpgradeDialogFragment among the screen's fragments, or null when there is
     * none.
     */
    private static Fragment upgradeIn(SettingActivity setting) {
        for (Fragment f : setting.getSupportFragmentManager().getFragments())
            if (f instanceof UpgradeDialogFragment) return f;
        return null;
    }

    @Test
    public void logOutAsksFirstAndOnlySureEndsTheSession() {
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_logout).performClick();
        // Cancel in the confirm dialog must leave the screen open and the user still logged in.
        clickInDialog(R.id.tv_cancel);
        assertFalse(setting.isFinishing());
        assertFalse(UserInfoUtils.needLogin());

        setting.findViewById(R.id.tv_logout).performClick();
        // Sure must end the session and finish the screen with RESULT_OK and EXTRA_LOG_OUT set.
        clickInDialog(R.id.tv_sure);
        assertTrue(setting.isFinishing());
        assertTrue(UserInfoUtils.needLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra(SettingActivity.EXTRA_LOG_OUT, false));
        // Because the default passed here is true, this passes only if EXTRA_CHANGE_URL is present
        // and false.
        assertFalse(shadowOf(setting).getResultIntent().getBooleanExtra(SettingActivity.EXTRA_CHANGE_URL, true));
    }
}
