/*
 * Contract for a screen that shows and hides initial-loading, error, progress and empty states and
 * can register a reload callback; BaseActivity provides empty implementations.
 */
package com.zalmevia.app.base;

public interface BaseLoaderView {

    interface ReLoadListener {
        void onReload();
    }

    void setReLoadListener(ReLoadListener listener);

    void onInitLoading();

    void onInitError(int errCode, String errMsg);

    void onLoading(boolean show, String tip);

    void hideInitLoading();

    void hideInitError();

    void hideLoading();

    boolean isLoading();

    void upDataLoadingMsg(String msg);

    void onEmpty(int remoteCallCount, String msg);

    void hideEmpty();
}
