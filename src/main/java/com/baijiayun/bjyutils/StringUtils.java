/*
 * Cuts text to at most maxLength UTF-16 chars. For example, "abcdef" with 3 gives "abc", and null
 * stays null.
 */
package com.baijiayun.bjyutils;

public class StringUtils {
    /**
     * The first maxLength characters of text; shorter text is returned as it is.
     */
    public static String getLimitedLengthString(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
