package com.lanvozo.module_common.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * Anything but letters, digits, spaces and the . ' - that names and addresses use.
     */
    private static final Pattern SPEC_SYMBOL = Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\s.'-]");

    /**
     * True when the whole input matches regex; a null input never matches.
     */
    public static boolean matches(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return matches(regex, input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }

    public static boolean hasSpecSymbol(String text) {
        return text != null && SPEC_SYMBOL.matcher(text).find();
    }
}
