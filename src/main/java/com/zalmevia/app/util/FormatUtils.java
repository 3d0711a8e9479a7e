package com.zalmevia.app.util;

import android.text.TextUtils;

import com.zalmevia.app.frame.constant.Constant;

public class FormatUtils {

    /**
     * Masks the middle of a phone number: "13812341234" -> "138****1234". Numbers shorter than
     * 7 characters come back unchanged, null as "".
     */
    public static String getPassPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * The area code as the server takes it: digits only, without "+". An empty or null code
     * (no pick yet) means mainland China.
     */
    public static String getRegional(String regional) {
        if (TextUtils.isEmpty(regional)) {
            return Constant.CHINA_MAINLAND_REGIONAL;
        }
        regional = regional.trim();
        return regional.startsWith("+") ? regional.substring(1) : regional;
    }

    /**
     * A wallet address is "0x" followed by 40 hex digits.
     */
    public static boolean checkReceiverAddress(String address) {
        return address != null && address.matches("0x[0-9a-fA-F]{40}");
    }
}
