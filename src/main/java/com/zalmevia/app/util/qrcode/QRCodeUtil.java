package com.zalmevia.app.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with zxing.
 */
public class QRCodeUtil {

    private static final float DEFAULT_LOGO_PERCENT = 0.2f;

    /**
     * A size x size QR bitmap of content.
     *
     * @param characterSet         e.g. "UTF-8"
     * @param errorCorrectionLevel "L", "M", "Q" or "H"
     * @param margin               quiet zone in modules, e.g. "0"
     * @param colorBlack           colour of the dark modules
     * @param colorWhite           colour of the light modules
     * @param targetBitmap         when set, dark modules take this picture's pixels instead
     * @param logoBitmap           when set, drawn in the middle
     * @param logoPercent          logo size as a share of the code (0..1); 0 gives 0.2
     * @return null for empty content or when the content does not fit
     */
    public static Bitmap createQRCodeBitmap(String content, int size, String characterSet,
                                            String errorCorrectionLevel, String margin,
                                            int colorBlack, int colorWhite, Bitmap targetBitmap,
                                            Bitmap logoBitmap, float logoPercent) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrectionLevel)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrectionLevel));
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The matrix can come out larger than asked for when the content needs more modules.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        if (targetBitmap != null) {
            targetBitmap = Bitmap.createScaledBitmap(targetBitmap, width, height, false);
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = targetBitmap != null ? targetBitmap.getPixel(x, y) : colorBlack;
                } else {
                    pixels[y * width + x] = colorWhite;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logoBitmap != null) {
            addLogo(bitmap, logoBitmap, logoPercent);
        }
        return bitmap;
    }

    /**
     * Draws the logo in the middle of qrBitmap, its larger side percent of the code (0 or out
     * of range: the default).
     */
    private static void addLogo(Bitmap qrBitmap, Bitmap logoBitmap, float percent) {
        if (percent <= 0 || percent > 1) {
            percent = DEFAULT_LOGO_PERCENT;
        }
        int size = Math.min(qrBitmap.getWidth(), qrBitmap.getHeight());
        int logoW = logoBitmap.getWidth();
        int logoH = logoBitmap.getHeight();
        if (logoW <= 0 || logoH <= 0) {
            return;
        }
        float scale = size * percent / Math.max(logoW, logoH);
        Canvas canvas = new Canvas(qrBitmap);
        canvas.save();
        float cx = qrBitmap.getWidth() / 2f;
        float cy = qrBitmap.getHeight() / 2f;
        canvas.scale(scale, scale, cx, cy);
        canvas.drawBitmap(logoBitmap, cx - logoW / 2f, cy - logoH / 2f, null);
        canvas.restore();
    }
}
