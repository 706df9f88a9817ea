package app.update;

import app.http.Request;

/**
 * APK 校验接口
 */
public interface ApkChecker {

    /**
     * check metadata(version code)
     * @param apkPath apkPath
     * @return true if match successful
     */
    boolean matchesVersion(Request updateInfo, String apkPath);

    /**
     * check whether the apk may be installed
     * @param apkPath the file to check
     * @return true if the check passed
     */
    boolean accept(Request updateInfo, String apkPath);

}
