package util;

/**
 * One static check that treats null and the empty string alike; whitespace counts as text.
 */
public class StringChecks {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
