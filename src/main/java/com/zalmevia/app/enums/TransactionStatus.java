/*
 * The codes 0, 1 and 2 are held in a public final field rather than behind a getter.
 */
package com.zalmevia.app.enums;

public enum TransactionStatus {

    TRADING(0), SUCCESS(1), FAIL(2);

    public final int status;
    TransactionStatus(int status) {
        this.status = status;
    }
}
