/*
 * Encodes an address into a QR bitmap with a logo drawn over it, then decodes the bitmap with
 * ZXing to prove the logo leaves the code readable.
 */
package com.zalmevia.app.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmevia.app.util.qrcode.QRCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric render real pixels, so the bitmap's content can be read
 * back and decoded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilTest {

    @Test
    public void qrWithDefaultSizedLogoDecodesBackToItsText() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        // The "H" argument selects ZXing's highest error-correction level, which lets the code
        // survive the area covered by the red logo.
        Bitmap qr = QRCodeUtil.createQRCodeBitmap("0x52908400098527886e0f7030069857d2e4169ee7", 400,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, logo, 0);

        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("0x52908400098527886e0f7030069857d2e4169ee7",
                new QRCodeReader().decode(binary).getText());
    }
}
