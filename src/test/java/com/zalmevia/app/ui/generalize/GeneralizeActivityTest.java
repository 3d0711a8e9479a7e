/*
 * Checks the promotion poster of GeneralizeActivity. The whole poster view is drawn into a bitmap,
 * and its QR code must decode to the share URL: the backend's "shareUrl" value followed by the
 * user's mobile. The invite code text must contain that mobile. Saving through the share chooser
 * must write exactly one image, with the poster's width and height, through the Gallery provider.
 * Gallery is registered under MediaStore.AUTHORITY and keeps each inserted image as a file in the
 * cache folder. NATIVE graphics mode makes the drawn pixels real, so they can be decoded.
 */
package com.zalmevia.app.ui.generalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.dialog.dialog_fragment.ShareListDialogFragment;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.backend.Store;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneralizeActivityTest {

    @Test
    public void posterCarriesTheShareQrAndInviteCodeAndSaveWritesItToTheGallery() throws Exception {
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();
        String shareUrl;
        synchronized (TestBackend.store()) {
            // The expected URL is assembled under the store's lock, because the server thread
            // reads and writes the same data.
            shareUrl = TestBackend.store().data.get("shareUrl").getAsString() + user.mobile;
        }
        GeneralizeActivity activity = Robolectric.buildActivity(GeneralizeActivity.class).setup().get();
        TestBackend.settle();

        View poster = activity.findViewById(R.id.ll_poster);
        // The whole poster is drawn, not just its QR image, so the code has to stay readable as
        // laid out on the poster.
        Bitmap drawn = UIUtils.loadBitmapFromView(poster);
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        assertEquals(shareUrl, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels)))).getText());
        assertTrue(((TextView) activity.findViewById(R.id.tv_invite_code)).getText().toString().contains(user.mobile));

        // The provider is registered before the save click, so the MediaStore insert and file open
        // made during the save reach it.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareListDialogFragment chooser = null;
        // The chooser is a dialog fragment, so it is found among the activity's fragments by its
        // type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ShareListDialogFragment) chooser = (ShareListDialogFragment) f;
        assertNotNull(chooser);
        // The toast and the file are checked without draining the looper, so the save has to
        // finish inside the click.
        chooser.getView().findViewById(R.id.tv_save).performClick();

        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(1, gallery.files.size());
        Bitmap saved = BitmapFactory.decodeFile(gallery.files.get(0).getPath());
        assertEquals(poster.getWidth(), saved.getWidth());
        assertEquals(poster.getHeight(), saved.getHeight());
    }

    /** The gallery: MediaStore's own provider does not run here; this one keeps each image in a file. */
    public static class Gallery extends ContentProvider {
        /**
         * A file's position in this list is the id in the Uri that insert returns. openFile later
         * uses that id to find the file again.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert only names the next file. With the list empty, it adds gallery-0.jpg and
            // returns the Uri with id 0. The file itself does not exist until openFile creates it.
            files.add(new File(getContext().getCacheDir(), "gallery-" + files.size() + ".jpg"));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // MODE_CREATE is added to the requested mode, so the first write-mode open creates the
            // file that insert only named.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)),
                    ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
