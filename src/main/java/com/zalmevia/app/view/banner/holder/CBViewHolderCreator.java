package com.zalmevia.app.view.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes one holder per banner page.
 */
public interface CBViewHolderCreator<H extends CBViewHolderCreator.Holder> {

    H createHolder();

    /**
     * One page: its view, then the data shown in it.
     */
    interface Holder<T> {
        View createView(Context context);

        void updateUI(Context context, int position, T data);
    }
}
