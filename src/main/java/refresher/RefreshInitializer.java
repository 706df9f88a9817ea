/*
 * Initializes a given refresh view and reports an int type tag.
 */
package refresher;

import android.view.View;

/**
 * 刷新控件初始化（头部、底部、颜色）
 */
public interface RefreshInitializer {

  int getType();

  void initialize(View view);
}
