/*
 * Lets an item supply its own display text when it is shown in a spinner.
 */
package com.zalmevia.app.ui.sys.adapter;

public interface SpinnerItem {
    /**
     * 这个方法用来在spinner中显示具体的字符
     */
    String getShowText();
}
