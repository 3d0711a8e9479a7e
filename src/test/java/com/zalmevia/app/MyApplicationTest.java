/*
 * Checks needUpVersion against the app's own version 1.0.0, run under Robolectric so the app and
 * its manifest are loaded.
 */
package com.zalmevia.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void needUpVersionComparesDottedPartsAsNumbers() {
        // this app is 1.0.0 (manifest versionName)
        assertTrue(MyApplication.instance.needUpVersion("1.0.1"));
        // Counts as newer: the second part, 10, beats 0.
        assertTrue(MyApplication.instance.needUpVersion("1.10"));
        assertFalse(MyApplication.instance.needUpVersion("1.0.0"));
        // A version equal to or below the current one, however written, asks for no update.
        assertFalse(MyApplication.instance.needUpVersion("1"));
        assertFalse(MyApplication.instance.needUpVersion("0.9.9"));
        // A missing version asks for no update.
        assertFalse(MyApplication.instance.needUpVersion(null));
    }
}
