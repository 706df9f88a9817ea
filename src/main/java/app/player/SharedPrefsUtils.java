/*
 * Static helpers that read and write single values in a named SharedPreferences file, looked up by
 * name on every call through getPrefs. Each write opens a new editor and calls commit. commit
 * writes synchronously and blocks the calling thread until the disk write ends. Getters return the
 * supplied default when the key is absent.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {

  /**
   * Removes every key in the named file and commits the change synchronously.
   */
  public static void clear(Context context, String spFileName) {
    SharedPreferences.Editor editor = getEditor(context, spFileName);
    editor.clear();
    editor.commit();
  }

  /**
   * Returns a new editor on each call, so edits made through separate getEditor calls are
   * committed separately.
   */
  public static SharedPreferences.Editor getEditor(Context context, String spFileName) {
    return getPrefs(context, spFileName).edit();
  }

  /**
   * MODE_PRIVATE limits the file to this app. The platform returns the same preferences object for
   * the same name within a process.
   */
  public static SharedPreferences getPrefs(Context context, String spFileName) {
    return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
  }

  /**
   * The last argument is the default for a missing key. If the key was stored with a different
   * type, the platform throws ClassCastException, and this holds for each getter.
   */
  public static float getFloat(Context context, String spFileName, String key, float value) {
    return getPrefs(context, spFileName).getFloat(key, value);
  }

  public static int getInt(Context context, String spFileName, String key, int value) {
    return getPrefs(context, spFileName).getInt(key, value);
  }

  public static long getLong(Context context, String spFileName, String key, long value) {
    return getPrefs(context, spFileName).getLong(key, value);
  }

  public static String getString(Context context, String spFileName, String key, String value) {
    return getPrefs(context, spFileName).getString(key, value);
  }

  public static boolean getBoolean(Context context, String spFileName, String key, boolean value) {
    return getPrefs(context, spFileName).getBoolean(key, value);
  }

  /**
   * commit's success flag is not returned to callers, here or in the other put methods.
   */
  public static void putFloat(Context context, String spFileName, String key, float value) {
    SharedPreferences.Editor editor = getEditor(context, spFileName);
    editor.putFloat(key, value);
    editor.commit();
  }

  public static void putInt(Context context, String spFileName, String key, int value) {
    SharedPreferences.Editor editor = getEditor(context, spFileName);
    editor.putInt(key, value);
    editor.commit();
  }

  public static void putLong(Context context, String spFileName, String key, long value) {
    SharedPreferences.Editor editor = getEditor(context, spFileName);
    editor.putLong(key, value);
    editor.commit();
  }

  public static void putString(Context context, String spFileName, String key, String value) {
    SharedPreferences.Editor editor = getEditor(context, spFileName);
    editor.putString(key, value);
    editor.commit();
  }

  public static void putBoolean(Context context, String spFileName, String key, boolean value) {
    SharedPreferences.Editor editor = getEditor(context, spFileName);
    editor.putBoolean(key, value);
    editor.commit();
  }

}
