/*
 * Fixed constants: a release build type, debugging off, and a package name.
 */
package rn.gradient;

public final class GradientConstants {

   public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.BV.LinearGradient";
}
