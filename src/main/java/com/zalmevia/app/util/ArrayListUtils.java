package com.zalmevia.app.util;

import java.util.List;

public class ArrayListUtils {

    /**
     * True for a null or empty list.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
