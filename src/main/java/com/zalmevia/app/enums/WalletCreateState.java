/*
 * Uses the same 0/1 layout as TransPasswordState: UN_CREATE is 0 and WAS_CREATE is 1, read through
 * getState.
 */
package com.zalmevia.app.enums;

public enum WalletCreateState {
    UN_CREATE(0), WAS_CREATE(1);

    private int state;

    WalletCreateState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
