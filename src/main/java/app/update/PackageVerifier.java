/*
 * Checks a downloaded APK against the update info and the running app. matchesVersion compares the
 * archive's versionCode with the one in the update info. accept requires the archive to be signed
 * with exactly the same certificate set as the installed package. Both read the archive through
 * PackageManager and answer false on any exception.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;
import java.util.HashSet;

import app.http.Request;
import provider.AppContextProvider;

public class PackageVerifier implements ApkChecker {
    @Override
    public boolean matchesVersion(Request updateInfo, String apkPath) {
        boolean match = false;
        try {
            Context context = AppContextProvider.getInstance().getContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo apkInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            // A null archive info or update info throws here and is caught, leaving match false.
            match = apkInfo.versionCode == updateInfo.getVersionCode();
        } catch (Throwable t) {
            // ignored
        }
        return match;
    }

    @Override
    public boolean accept(Request updateInfo, String apkPath) {
        try {
            Context context = AppContextProvider.getInstance().getContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo apkInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (apkInfo == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return signaturesMatch(installed.signatures, apkInfo.signatures);
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean signaturesMatch(Signature[] expected, Signature[] actual) {
        // Missing or empty signature arrays never match, so an unsigned archive is rejected.
        if (expected == null || actual == null || expected.length == 0 || actual.length == 0) {
            return false;
        }
        // Comparing as sets ignores order and repeats: {A, B} matches {B, A}, but {A} does not
        // match {A, B}.
        return new HashSet<>(Arrays.asList(expected)).equals(new HashSet<>(Arrays.asList(actual)));
    }
}
