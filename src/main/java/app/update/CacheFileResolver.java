/*
 * Places an update file named "update_v_" plus the version name in an "update" folder of the
 * cache, so version 2.1.0 gives update/update_v_2.1.0.
 */
package app.update;

import android.content.Context;

import java.io.File;

import provider.AppContextProvider;

public class CacheFileResolver implements FileResolver {

    @Override
    public File resolve(String newVersionName) {
        File updateDir = getUpdateDir();
        updateDir.mkdirs();
        return new File(updateDir, "update_v_" + newVersionName);
    }

    public final File getUpdateDir() {
        Context context = AppContextProvider.getInstance().getContext();
        File cacheDir = context.getExternalCacheDir();
        // Falls back to the internal cache when external storage is unavailable.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, "update");
    }

}
