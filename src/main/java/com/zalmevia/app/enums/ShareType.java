/*
 * Three plain constants that carry no numeric code, unlike the other enums here.
 */
package com.zalmevia.app.enums;

public enum ShareType {

    SAVE, WE_CHAT, WE_CHAT_MOMENTS
}
