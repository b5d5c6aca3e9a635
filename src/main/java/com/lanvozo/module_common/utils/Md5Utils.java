/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as lowercase hex through
 * an unsigned BigInteger.
 */
package com.lanvozo.module_common.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密工具
 */
public class Md5Utils {
    /**
     * 字符串md5加密
     */
    public static String md5(String msg) {
        byte[] digest=null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            digest = md.digest(msg.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BigInteger bigInteger = new BigInteger(1, digest);
        // toString(16) writes no leading zeros, so a digest starting with a byte below 0x10 gives
        // fewer than 32 digits.
        return bigInteger.toString(16);

    }
}
