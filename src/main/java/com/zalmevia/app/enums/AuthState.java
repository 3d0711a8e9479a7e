/*
 * Two states with the int codes 0 and 1, read back through getState.
 */
package com.zalmevia.app.enums;

public enum  AuthState {

    UN_CHECK(0), IS_CHECK(1);

    private int state;

    AuthState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
