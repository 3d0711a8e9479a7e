/*
 * Replacement for the zxing scanner library's CaptureActivity, written for this project from the
 * app's own calls (no registry serves the library).
 */
package wallet.zenpen.com.zxinglibrary.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmevia.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import wallet.zenpen.com.zxinglibrary.bean.ZxingConfig;

/**
 * There is no camera here: the "scan" lets the user pick a picture through the system picker
 * and decodes the code in it with zxing core. Finishes with RESULT_OK and the text under
 * {@link #CODED_CONTENT}, or RESULT_CANCELED when the user backs out or nothing decodes (then a
 * toast says so). Decoding runs on the main thread; the picture is sampled down to at most
 * {@link #MAX_SIDE} pixels a side first.
 */
public class CaptureActivity extends Activity {

    /**
     * String extra of the result: the decoded text.
     */
    public static final String CODED_CONTENT = "codedContent";
    /**
     * Serializable extra of the start intent: the {@link ZxingConfig}.
     */
    public static final String INTENT_ZXING_CONFIG = "zxingConfig";

    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1600;

    public static void start(Activity activity, ZxingConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class)
                .putExtra(INTENT_ZXING_CONFIG, config), requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static void start(Fragment fragment, ZxingConfig config, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CaptureActivity.class)
                .putExtra(INTENT_ZXING_CONFIG, config), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open and its result will come here.
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra(INTENT_ZXING_CONFIG);
        String text = decode(data.getData(), config == null || config.isDecodeBarCode());
        if (text == null) {
            Toast.makeText(this, R.string.lib_qr_code_not_found, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        }
        finish();
    }

    /**
     * The text of the code in the picture, or null when it cannot be read or holds none.
     *
     * @param anyFormat false reads QR codes only, true also bar codes
     */
    private String decode(Uri uri, boolean anyFormat) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Reader reader = anyFormat ? new MultiFormatReader() : new QRCodeReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
