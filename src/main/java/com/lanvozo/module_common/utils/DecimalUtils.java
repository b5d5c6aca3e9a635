/*
 * Turns numeric text and BigDecimal values into two-decimal display strings or primitive numbers.
 * The BigDecimal helpers format through a "#.##" pattern with English symbols and reparse the
 * result, returning BigDecimal.ZERO on failure, and the String variants wrap them with
 * String.valueOf. The primitive parsers return zero for null, empty or unparsable text, while the
 * two String formatters return "0.00" only for null or empty input.
 */
package com.lanvozo.module_common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalUtils {

    public static String formatAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setGroupingSize(0);
            // FLOOR truncates toward negative infinity, so "12.349" gives 12.34 and "-1.001" gives
            // -1.01. With no minimum fraction digits set, "12.5" stays 12.5.
            df.setRoundingMode(RoundingMode.FLOOR);
            return df.format(Double.parseDouble(amount));
        } else {
            return "0.00";
        }
    }


    public static BigDecimal trimToTwoDecimals(BigDecimal bigDecimal) {
        try {
            // "#.##" rounds half-even to at most two decimals and drops trailing zeros: 2.345
            // becomes 2.34 and 2.50 becomes 2.5. English symbols keep the decimal separator a dot,
            // so new BigDecimal can parse the output.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            String format = df.format(bigDecimal);
            return new BigDecimal(format);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }


    public static String formatFixedTwo(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            // "#0.00" always prints two decimals and a leading zero, e.g. 0.5 gives 0.50, while
            // FLOOR turns 1.999 into 1.99.
            DecimalFormat df = new DecimalFormat("#0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            return df.format(Double.parseDouble(amount));
        } else {
            return "0.00";
        }
    }


    public static String formatDecimalString(BigDecimal bigDecimal) {
        return String.valueOf(trimToTwoDecimals(bigDecimal));
    }


    public static BigDecimal toBigDecimal(String number) {
        try {
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            // new BigDecimal throws on null, empty or non-numeric text, and the catch turns that
            // into ZERO.
            String format = df.format(new BigDecimal(number));
            return new BigDecimal(format);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }


    public static String toDecimalString(String number) {
        return String.valueOf(toBigDecimal(number));
    }


    public static double toDouble(String number) {
        try {
            if (!TextUtils.isEmpty(number))
                return Double.parseDouble(number);
        } catch (Exception e) {
        }
        return 0.00d;
    }

 public static float toFloat(String number) {
        try {
            if (!TextUtils.isEmpty(number))
                return Float.parseFloat(number);
        } catch (Exception e) {
        }
        return 0f;
    }


    /**
     * Text such as "1.5" or values outside the int range make parseInt throw, so they come back as
     * 0 like empty input does.
     */
    public static int toInt(String number) {
        try {
            if (!TextUtils.isEmpty(number))
                return Integer.parseInt(number);
        } catch (Exception e) {
        }
        return 0;
    }

    public static long toLong(String number) {
        try {
            if (!TextUtils.isEmpty(number))
                return Long.parseLong(number);
        } catch (Exception e) {
        }
        return 0L;
    }


}
