package com.zalmevia.app.util;

import com.zalmevia.app.MyApplication;

import java.io.File;

public class FileUtils {

    /**
     * The image folder "img_cache" inside the app's cache dir (covered by the FileProvider's
     * cache-path), created when missing. Camera output and compressed images go here.
     */
    public static File getImgCacheFolder() {
        File folder = new File(MyApplication.instance.getCacheDir(), "img_cache");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
