/*
 * Checks the receive dialog: it must show the address as text and as a QR image that decodes back
 * to the same address, and its copy control must put the address on the clipboard and show a
 * toast. A bare FragmentActivity hosts the dialog, which is then found through ShadowDialog.
 * NATIVE graphics mode draws real pixels, so ZXing can read the bitmap the view holds.
 */
package com.zalmevia.app.dialog.dialog_fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiveQRCodeDialogFragmentTest {

    private static final String ADDRESS = "0x3f5ce5fbfe3e9af3971dd833d26ba9b5c936f0be";

    @Test
    public void showsTheAddressAsTextAndQrCodeAndCopiesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReceiveQRCodeDialogFragment.getNewInstance(ADDRESS, null).show(host.getSupportFragmentManager(), "");
        // No request is made here; settle is used only to run the main looper until the show
        // transaction has created the dialog.
        TestBackend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(ADDRESS, ((TextView) dialog.findViewById(R.id.tv_address)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied row by row, with the stride equal to the width, into the
        // flat array that RGBLuminanceSource reads. Decoding them proves the image encodes the
        // address, not just that some image was set.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(ADDRESS, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // The clipboard and toast are checked without draining the looper, so the test expects
        // both to happen inside the click.
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ADDRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
