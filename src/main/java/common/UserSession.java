/*
 * Stores the logged-in user as JSON in the user_session preferences and parses it again on every
 * getUserInfo call, so there is no cached copy to keep in sync. Saving null is the same as logout,
 * which removes the stored entry.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranevia.bean.user.UserInfoBean;

import app.mask.JsonUtil;
import provider.AppContextProvider;
import util.StringChecks;

/**
 * The logged-in user, kept as JSON in the app's preferences so it outlives the process.
 */
public class UserSession {
    private static final String PREFS = "user_session";
    private static final String KEY_USER = "user_info";
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            logout();
            return;
        }
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        prefs().edit().putString(KEY_USER, JsonUtil.getInstance().toJson(userInfo)).apply();
    }

    /**
     * Null when nobody is logged in.
     */
    public UserInfoBean getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        return StringChecks.isEmpty(json) ? null : JsonUtil.getInstance().fromJson(json, UserInfoBean.class);
    }

    public void logout() {
        prefs().edit().remove(KEY_USER).apply();
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
