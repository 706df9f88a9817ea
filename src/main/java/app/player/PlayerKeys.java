/*
 * String keys that name player events and state values: landscape mode, status, progress, screen
 * lock, and window or video close, plus a key for playback progress.
 */
package app.player;

public interface PlayerKeys {

  String landscapeScreenKey = "key_landscape_screen";

  String playerStatusChangeKey = "key_player_status_change";

  String playerProgressChangeKey = "key_player_progress_change";

  String playerLockScreenKey = "key_player_lock_screen";

  String playerCloseWindowKey = "key_player_close_window";

  String playerCloseVideoKey = "key_player_close_video";

  String playerStatusVideoKey = "key_player_status_video";

  /**
   * 播放进度
   */
  String playBackProgressKey = "playBackProgress";
}
