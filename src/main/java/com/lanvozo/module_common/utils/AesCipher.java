/*
 * Encrypts and decrypts strings with AES in CBC mode, using the key and IV held in two constants
 * and Base64 text as the external form. encrypt zero-fills the message bytes to a whole block,
 * encrypts them and Base64-encodes the result. decrypt decodes, decrypts and trims the zero fill
 * back off. Both return null when any exception occurs.
 */
package com.lanvozo.module_common.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Key and IV bytes come from getBytes() in the platform default charset. Cipher.init throws,
     * and the methods return null, unless these give a valid AES key length and a 16-byte IV.
     */
    private static final String key = "AES_KEYPLACEHOLD";
    private static final String iv = "AES_IV_PLACEHOLD";

    public static String encode(byte[] key) {
        return new String(new Base64Codec().encodeBytes(key));
    }

    public static byte[] decode(String key) {
        return new Base64Codec().decodeString(key);
    }

    public static String decrypt(String message) {
        try {
            byte[] source = decode(message);
            Cipher cp = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cp.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            byte[] decrypt = cp.doFinal(source);
            // trim removes the trailing zero bytes that encrypt added, because it strips every
            // leading or trailing character up to U+0020.
            return new String(decrypt).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String message) {

        try {
            Cipher cp = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cp.getBlockSize();
            int plaintextLength = message.getBytes().length;
            // NoPadding: pad with zero bytes up to the block size
            if (plaintextLength % blockSize != 0) {
                // Rounds up to the next multiple of the block size. For example, 20 bytes with a
                // 16-byte AES block becomes 20 + (16 - 4) = 32. The new array is zero-filled, so
                // the bytes after the copied message stay 0.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(message.getBytes(), 0, plaintext, 0, message.getBytes().length);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cp.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            byte[] encrypted = cp.doFinal(plaintext);
            return encode(encrypted).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
