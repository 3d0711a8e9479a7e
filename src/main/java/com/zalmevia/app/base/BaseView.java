/*
 * Generic view contract: receives a presenter of type T and reports whether it is still active.
 */
package com.zalmevia.app.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

    boolean isActive();
}
