/*
 * Replacement for the Umeng share SDK's SHARE_MEDIA, written for this project from the app's own
 * calls (no registry serves the SDK).
 */
package com.umeng.socialize.bean;

/**
 * Where the user asked to share; the stand-in hands every share to the system share sheet and
 * reports the platform back in the callbacks.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
