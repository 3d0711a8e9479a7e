/*
 * Maps UN_CREATE to 0 and WAS_CREATE to 1, read back through getState.
 */
package com.zalmevia.app.enums;

public enum TransPasswordState {
    UN_CREATE(0), WAS_CREATE(1);

    private int state;

    TransPasswordState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
