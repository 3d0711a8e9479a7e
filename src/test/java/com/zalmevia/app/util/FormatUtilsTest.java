/*
 * Checks three FormatUtils string helpers with input/output pairs: phone masking, area-code
 * normalising and receiver-address validation.
 */
package com.zalmevia.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void phoneIsMaskedInTheMiddle() {
        // An 11-digit number keeps 3 leading and 4 trailing digits, with four stars between; a
        // 5-character input comes back unchanged.
        assertEquals("138****1234", FormatUtils.getPassPhone("13812341234"));
        assertEquals("12345", FormatUtils.getPassPhone("12345"));
    }

    @Test
    public void areaCodeLosesItsPlusAndDefaultsToMainland() {
        assertEquals("852", FormatUtils.getRegional("+852"));
        // An empty area code falls back to "86".
        assertEquals("86", FormatUtils.getRegional(""));
    }

    @Test
    public void receiverAddressIsHexWithPrefix() {
        // "0x" plus 40 hex digits is accepted, upper case included; the same digits without the
        // prefix, or with a non-hex character, are rejected.
        assertTrue(FormatUtils.checkReceiverAddress("0x52908400098527886E0F7030069857D2E4169EE7"));
        assertFalse(FormatUtils.checkReceiverAddress("52908400098527886E0F7030069857D2E4169EE7"));
        assertFalse(FormatUtils.checkReceiverAddress("0x52908400098527886E0F7030069857D2E4169EZ"));
    }
}
