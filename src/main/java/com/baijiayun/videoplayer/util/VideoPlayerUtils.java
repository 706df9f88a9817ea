/*
 * Static helpers for the player: hashing and decryption of byte data, device and network
 * descriptions, escaping and decoding of strings sent over the network, and duration text. Nothing
 * is kept between calls but two constant tables, so the calls need no order.
 */
package com.baijiayun.videoplayer.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.baijiayun.livebase.utils.LPDeviceUuidFactory;
import com.baijiayun.livebase.utils.net.NetUtils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class VideoPlayerUtils {
    /**
     * Lowercase digits indexed by a nibble (0 to 15) when encodeHeadInfo writes a %XX escape.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    /**
     * Indexed directly by NetUtils.getNetworkType, whose result must therefore lie in 0 to 6, or
     * getAPNType throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] NET_NAMES = {"none", "unknown", "wifi", "2G", "3G", "4G", "5G"};

    public static byte[] md5WithByte(String s) {
        try {
            // Returns the 16-byte digest of the UTF-8 bytes; MD5 is required on every Java
            // platform, so the catch only guards an impossible case.
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reverses the array in place.
     */
    public static void reverse(byte[] bytes) {
        if (bytes == null) return;
        // i and j walk inward and stop when they meet, so one swap turns {1,2,3} into {3,2,1} and
        // the middle byte stays put.
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte t = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = t;
        }
    }

    /**
     * AES (ECB, PKCS5 padding) decryption; null when the key or the data don't fit.
     */
    public static byte[] aesDecrypt(byte[] key, byte[] data) {
        if (key == null || data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure returns null instead of throwing: for example a key that is not 16, 24
            // or 32 bytes, data that is not a multiple of 16 bytes, or bad padding.
            return null;
        }
    }

    public static char[] getChars(byte[] bytes, Charset charset) {
        CharBuffer cb = charset.decode(ByteBuffer.wrap(bytes));
        char[] chars = new char[cb.remaining()];
        cb.get(chars);
        return chars;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The connection's name: none, unknown, wifi, 2G, 3G, 4G or 5G.
     */
    public static String getAPNType(Context context) {
        return NET_NAMES[NetUtils.getNetworkType(context)];
    }

    public static String getUUID(Context context) {
        return LPDeviceUuidFactory.getInstance().getDeviceUuid(context).toString();
    }

    /**
     * Makes a header value of printable ASCII: other characters are sent %-encoded as UTF-8.
     */
    public static String encodeHeadInfo(String headInfo) {
        if (headInfo == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : headInfo.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c > 0x1f && c < 0x7f) {
                sb.append((char) c);
            } else {
                // For example é is UTF-8 C3 A9 and becomes %c3%a9, and a newline becomes %0a,
                // while '%' itself stays literal.
                sb.append('%').append(HEX[c >> 4]).append(HEX[c & 0xf]);
            }
        }
        return sb.toString();
    }

    /**
     * A CDN's enc_url carries its url in Base64 (UTF-8).
     */
    public static String decodeUrl(String encUrl) {
        if (TextUtils.isEmpty(encUrl)) return encUrl;
        return new String(Base64.decode(encUrl, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * "HH:mm:ss" (or "mm:ss", "ss") to seconds; 0 when it can't be read.
     */
    public static int parseDuration(String duration) {
        if (TextUtils.isEmpty(duration)) return 0;
        int seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                // Each part shifts the earlier total by 60, so "01:02:03" gives (1*60+2)*60+3 =
                // 3723 and "2:03" gives 123; an empty part, as in "1::2", throws and yields 0.
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * Milliseconds as "HH:mm:ss".
     */
    public static String formatDurationMs(long ms) {
        long s = ms / 1000;
        // Integer division drops leftover milliseconds and hours are not wrapped: 3723500 ms gives
        // "01:02:03" and 90000000 ms gives "25:00:00"; Locale.US keeps ASCII digits.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
