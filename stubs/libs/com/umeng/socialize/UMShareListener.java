/*
 * Replacement for the Umeng share SDK's UMShareListener, written for this project from the app's
 * own calls (no registry serves the SDK).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share callbacks, called on the thread that called {@link ShareAction#share()}.
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    /**
     * The image was handed to the system share sheet.
     */
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    /**
     * Not called by the stand-in: the system share sheet does not tell whether the user backed out.
     */
    void onCancel(SHARE_MEDIA platform);
}
