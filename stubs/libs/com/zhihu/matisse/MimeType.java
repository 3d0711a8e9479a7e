/*
 * Replacement for Matisse's MimeType, written for this project from the app's own calls (no
 * registry serves the library).
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * The kinds of file the picker may offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
