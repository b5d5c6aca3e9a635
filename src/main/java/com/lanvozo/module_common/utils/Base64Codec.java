package com.lanvozo.module_common.utils;

import android.util.Base64;

/**
 * Base64 codec that AesCipher uses for its cipher text.
 */
public class Base64Codec {

    public byte[] encodeBytes(byte[] input) {
        return Base64.encode(input, Base64.DEFAULT);
    }

    public byte[] decodeString(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}
