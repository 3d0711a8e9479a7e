/*
 * ROLL_OUT is 1 and SHIFT_TO is 2. No constant uses 0.
 */
package com.zalmevia.app.enums;

public enum TransactionType {
    ROLL_OUT(1), SHIFT_TO(2);

    public final int status;
    TransactionType(int status) {
        this.status = status;
    }
}
