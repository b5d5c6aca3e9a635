/*
 * Checks how DecimalUtils parses and formats amounts, including under a locale whose decimal
 * separator is a comma.
 */
package com.lanvozo.module_common.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalUtilsTest {
    private final Locale locale = Locale.getDefault();

    /**
     * Puts the default locale back, because the second test changes it for the whole JVM.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void amountsKeepAtMostTwoDecimals() {
        assertEquals("12.35", DecimalUtils.toDecimalString("12.346"));
        assertEquals("12", DecimalUtils.toDecimalString("12.00"));
        assertEquals("0", DecimalUtils.toDecimalString("abc"));
        // formatAmount cuts rather than rounds: 1234.569 gives 1234.56, with no grouping
        // separator, while toDecimalString above rounds 12.346 up to 12.35.
        assertEquals("1234.56", DecimalUtils.formatAmount("1234.569"));
        assertEquals("3.10", DecimalUtils.formatFixedTwo("3.1"));
        assertEquals(0, DecimalUtils.toInt("x"));
    }

    @Test
    public void aDecimalCommaLocaleStillGivesTheAmount() {
        Locale.setDefault(new Locale("ru"));
        assertEquals("12.5", DecimalUtils.toDecimalString("12.5"));
    }
}
