/*
 * Passes a request only when its version code is above the installed app's version code.
 */
package app.http;

import app.activity.ApkInstaller;
import app.activity.ConfigStore;
import provider.AppContextProvider;

/**
 * version filter
 *
 */
public class VersionFilter implements RequestFilter {
    @Override
    public boolean accept(Request request) {
        try {
            int versionCode = ApkInstaller.getVersionCode(AppContextProvider.getInstance().getContext());
            // A newer version passes if it is forced or if its code, as a string, is not in the
            // ignored set. For example, with installed 5 and request 6 not forced, an ignored "6"
            // rejects it.
            if (request.getVersionCode() > versionCode) {
                return request.isForceUpdate()
                        || !ConfigStore.getIgnoredVersions().contains(String.valueOf(request.getVersionCode()));
            }
        } catch (Exception e) {
            // any failure rejects the request
        }
        return false;
    }
}
