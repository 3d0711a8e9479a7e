/*
 * Replacement for Luban's OnCompressListener, written for this project from the app's own calls
 * (no registry serves the library).
 */
package top.zibin.luban;

import java.io.File;

/**
 * Compression callbacks; all of them run on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    /**
     * @param file the compressed file, or the original one when it was under the ignoreBy size
     */
    void onSuccess(File file);

    void onError(Throwable e);
}
