/*
 * String constants for event names; each value equals its own constant name.
 */
package app.mask;

public class EventNames {
    public static final String BADGER_NUMBER_UPDATE = "BADGER_NUMBER_UPDATE";

    public static final String NOTIFICATION_CLICK = "NOTIFICATION_CLICK";
    public static final String LIVE_SHOW_SHARE_COURSE = "LIVE_SHOW_SHARE_COURSE";
}
