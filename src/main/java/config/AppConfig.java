/*
 * Holds fixed build constants: debugging off, release build type, application id, version code 1
 * and name "1.0".
 */
package config;

public final class AppConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.nj.baijiayun.basic";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
