/*
 * Maps ON to code 1 and OFF to 0, exposed through getState.
 */
package com.zalmevia.app.enums;

public enum RobotState {

    ON(1), OFF(0);

    private int state;

    RobotState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
