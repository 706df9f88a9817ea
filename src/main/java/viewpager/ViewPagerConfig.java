/*
 * Build constants for the pager module; parsing null yields false, so DEBUG is off.
 */
package viewpager;

public final class ViewPagerConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.reactnativecommunity.viewpager";
  public static final String BUILD_TYPE = "release";
}
