package com.zalmevia.app.util;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * Parses an amount kept as text. Null, empty or malformed text gives BigDecimal.ZERO, so
     * callers can compare the result without a null check.
     */
    public static BigDecimal getBigDecimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
