package com.zalmevia.app.view.banner.listener;

/**
 * A tap on a banner page; position indexes the list given to ConvenientBanner.setPages.
 */
public interface OnItemClickListener {
    void onLoopItemClick(int position);
}
