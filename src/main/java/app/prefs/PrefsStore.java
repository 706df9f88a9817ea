/*
 * Wraps one named, private SharedPreferences file with string reads and buffered writes. putValue
 * and remove queue changes on a lazily created editor, and nothing reaches storage until commit.
 * commit also stores the current time in milliseconds under the key "t" unless skipTimestamp is
 * set. Because "t" is kept for that timestamp, putValue and remove ignore it. With a null context
 * no preferences are opened, so every read returns an empty string and writes are dropped.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import util.StringChecks;

/**
 * 配置存储类
 */
public class PrefsStore {
    public String prefsName = "";
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;
    public Context context;

    /**
     * 跳过写入时间戳
     */
    public boolean skipTimestamp = false;

    /**
     * @param context       Context
     * @param name          SharedPreferences 名称
     * @param skipTimestamp 是否跳过写入时间戳
     */
    public PrefsStore(Context context, String appname, String name, boolean useAppVersion, boolean skipTimestamp) {
        this.skipTimestamp = skipTimestamp;
        this.prefsName = name;
        this.context = context;
        if (this.context != null) {
            this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取存储值
     */
    public String getValue(String key) {
        if (prefs != null) {
            // A missing key and a stored empty value both yield the empty string, so callers
            // cannot tell them apart.
            String value = prefs.getString(key, "");
            return (!StringChecks.isEmpty(value) ? value : "");
        }
        return "";
    }

    public void putValue(String key, String value) {
        if (!StringChecks.isEmpty(key) && !key.equals("t")) {
            this.ensureEditor();
            if (this.editor != null) {
                this.editor.putString(key, value);
            }
        }
    }

    /**
     * 提交
     */
    public boolean commit() {
        boolean bool = true;
        long timestamp = System.currentTimeMillis();
        if (this.editor != null) {
            if (!skipTimestamp && prefs != null) {
                this.editor.putLong("t", timestamp);
            }
            // If nothing was queued since construction, editor is still null and commit returns
            // true without writing. The editor is kept after committing, so later putValue and
            // remove calls reuse it.
            bool = this.editor.commit();
        }
        if (prefs != null && this.context != null) {
            // Fetches the named preferences again after each commit; later getValue calls read
            // through this reference.
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return bool;
    }

    /**
     * 获取editor编辑器
     */
    public final void ensureEditor() {
        if (this.editor == null && this.prefs != null) {
            this.editor = prefs.edit();
        }
    }

    /**
     * 移除
     */
    public void remove(String key) {
        if (!StringChecks.isEmpty(key) && !key.equals("t")) {
            this.ensureEditor();
            if (this.editor != null) {
                this.editor.remove(key);
            }
        }
    }
}
