package app.router;

/**
 * These compile-time constants are inlined into callers, so changing one needs a full rebuild.
 */
public final class ARouterConstants {
    /**
     * DEBUG switch for arouter
     */
    public static final boolean DEBUG = false;
    /**
     * build type
     */
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.alibaba.android.arouter";
}
