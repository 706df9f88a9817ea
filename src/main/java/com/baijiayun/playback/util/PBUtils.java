/*
 * Static Android helpers: lifecycle checks on a Context before using it, quiet closing, turning
 * throwables into LPError, building a user-agent string, MD5 hex digests, and extracting a
 * gzip-compressed tar archive while refusing entries that would land outside the target folder.
 */
package com.baijiayun.playback.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.network.HttpException;

import okio.ByteString;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.utils.IOUtils;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class PBUtils {

    /**
     * Null counts as destroyed. Activity.isDestroyed exists only from API 17, so on older systems,
     * and for any non-Activity context, the answer is false.
     */
    public static boolean isDestroyed(Context context) {
        if (context == null)
            return true;
        if (context instanceof Activity) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed();
        } else {
            return false;
        }
    }


    /**
     * Failures from close are printed and swallowed, never thrown; null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LPError convertException(Throwable t) {
        // HTTP failures keep their own code and message; any other throwable is wrapped by
        // LPError.getNewError.
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            return new LPError(httpException.getCode(), httpException.getMessage());
        }
        return LPError.getNewError(t);
    }

    /**
     * ua标识
     *
     * @param context
     * @return
     */
    public static String getUAString(Context context) {
        // Result looks like
        // BRAND|MODEL-android-RELEASE|packageName:pkg|packageVersion:name|VideoPlayerCore:4.20.0.
        // If the package lookup fails, the string stops after packageName: with nothing appended.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(Build.BRAND)
                    .append("|")
                    .append(Build.MODEL)
                    .append("-android-")
                    .append(Build.VERSION.RELEASE)
                    .append("|packageName:");
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            sb.append(pi.packageName)
                    .append("|packageVersion:")
                    .append(pi.versionName)
                    .append("|VideoPlayerCore:")
                    .append("4.20.0");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * False for null or for an Activity that is finishing or, on API 17 and later, destroyed; any
     * other context counts as usable.
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !activity.isDestroyed() && !activity.isFinishing();
            } else {
                return !activity.isFinishing();
            }
        }
        return true;
    }

    public static String md5Hex(String s) {
        try {
            // MD5 and UTF-8 are required on every Java platform, so the catch is treated as
            // impossible and turned into an AssertionError; the 16-byte digest is returned as 32
            // lowercase hex characters.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md5bytes = digest.digest(s.getBytes("UTF-8"));
            return ByteString.of(md5bytes).hex();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 解压Tar
     * @param srcTarFile 源Tar文件
     * @param destDirPath 输出路径
     */
    public static List<String> unTar(File srcTarFile, String destDirPath) throws IOException {
        // The file is read as gzip and then as tar; closing the tar stream in try-with-resources
        // closes the gzip and file streams beneath it.
        try (TarArchiveInputStream tais = new TarArchiveInputStream(new GzipCompressorInputStream(new FileInputStream(srcTarFile)))) {
            TarArchiveEntry tarEntry = tais.getNextTarEntry();

            List<String> unTarFiles = new ArrayList<>();
            // Canonical form resolves .. segments and symbolic links. The prefix always ends with
            // a separator so that a target like /data/out does not accept /data/outside/x.
            String destCanonicalPath = new File(destDirPath + File.separator).getCanonicalPath();
            String destPrefix = destCanonicalPath.endsWith(File.separator)
                    ? destCanonicalPath : destCanonicalPath + File.separator;
            while (tarEntry != null) {//当tarEntry为空时，表明压缩文件目录已经读完
                // 创建文件
                String filePath = destDirPath + File.separator + tarEntry.getName();
                File dstFile = new File(filePath);
                String dstCanonicalPath = dstFile.getCanonicalPath();
                // Any entry whose resolved path leaves the target, e.g. ../x, aborts the whole
                // extraction with entries already written left in place; a path equal to the
                // target itself is allowed.
                if (!dstCanonicalPath.equals(destCanonicalPath) && !dstCanonicalPath.startsWith(destPrefix)) {
                    throw new IOException("entry is outside of the target dir: " + tarEntry.getName());
                }

                if(tarEntry.isDirectory()) {
                    if(!dstFile.isDirectory() && !dstFile.mkdirs()) {
                        throw new IOException("failed to create directory " + dstFile);
                    }
                    unTarFiles.add(tarEntry.getName());
                } else {
                    //写入文件
                    File dstParent = dstFile.getParentFile();
                    if (!dstParent.isDirectory() && !dstParent.mkdirs()) {
                        throw new IOException("failed to create directory " + dstParent);
                    }
                    try (OutputStream os = new FileOutputStream(dstFile)) {
                        // IOUtils.copy reads from the tar stream only up to the end of the current
                        // entry, so each file gets just its own bytes; an existing file at that
                        // path is overwritten.
                        IOUtils.copy(tais, os);
                    }
                    // The list holds raw entry names as stored in the archive, not the resolved
                    // paths.
                    unTarFiles.add(tarEntry.getName());
                }
                tarEntry = tais.getNextTarEntry();//获取下一个目录或文件
            }

            return unTarFiles;
        }
    }
}
