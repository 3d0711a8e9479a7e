/*
 * Replacement for the zxing scanner library's ZxingConfig, written for this project from the
 * app's own calls (no registry serves the library).
 */
package wallet.zenpen.com.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Options of one scan, passed to {@link wallet.zenpen.com.zxinglibrary.android.CaptureActivity}.
 * With no camera view the stand-in reads only decodeBarCode (false: QR codes only); the beep,
 * the frame and scan-line colours and the bottom bar belong to a camera screen and are kept for
 * the API.
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean decodeBarCode = true;
    private int reactColor;
    private int scanLineColor;
    private boolean showbottomLayout = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }
}
