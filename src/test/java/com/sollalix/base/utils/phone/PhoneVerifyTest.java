/*
 * Checks PhoneVerify.isPhoneNumber on sample strings. Eleven-digit numbers starting 13 or 19 pass;
 * a 12 prefix, ten or twelve digits, a letter, an empty string and null are all rejected.
 */
package com.sollalix.base.utils.phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneVerifyTest {

    @Test
    public void acceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(PhoneVerify.isPhoneNumber("13800138000"));
        assertTrue(PhoneVerify.isPhoneNumber("19912345678"));
        assertFalse(PhoneVerify.isPhoneNumber("12800138000"));
        assertFalse(PhoneVerify.isPhoneNumber("1380013800"));
        assertFalse(PhoneVerify.isPhoneNumber("138001380001"));
        assertFalse(PhoneVerify.isPhoneNumber("1380013800a"));
        assertFalse(PhoneVerify.isPhoneNumber(""));
        assertFalse(PhoneVerify.isPhoneNumber(null));
    }
}
