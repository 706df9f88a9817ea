/*
 * Turns a byte count into text using the largest unit, up to TB, under which the value stays below
 * 1024, with one decimal place.
 */
package formatter;

import java.util.Locale;

/**
 * Byte counts as short text: 512B, 1.5KB, 2.0MB, 1.2GB.
 */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String format(long bytes) {
        if (bytes < 1024) {
            // Anything below 1024, negatives included, prints as whole bytes; negatives clamp to
            // 0B.
            return Math.max(bytes, 0) + UNITS[0];
        }
        double size = bytes;
        int unit = 0;
        // 1536 divides once to 1.5, giving 1.5KB. The cap at TB means huge counts show as
        // thousands of TB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.1f%s", size, UNITS[unit]);
    }
}
