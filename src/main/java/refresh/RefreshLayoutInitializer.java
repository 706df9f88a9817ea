/*
 * Styles a SmartRefreshLayout with a water-drop header and a scaling ball-pulse footer, lets both
 * move the content as they appear, and sets black primary colours. Any other view passes through
 * unchanged.
 */
package refresh;

import android.content.Context;
import android.view.View;

import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.WaterDropHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import refresher.RefreshInitializer;

/**
 * 刷新布局初始化
 */

public class RefreshLayoutInitializer implements RefreshInitializer {
  @Override
  public int getType() {
    return 0;
  }

  @Override
  public void initialize(View view) {
    // Views of any other type are ignored without error.
    if (view instanceof SmartRefreshLayout) {
      Context context = view.getContext();
      ((SmartRefreshLayout) view).setRefreshHeader(new WaterDropHeader(view.getContext()));
      SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) view);
      refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
      refreshLayout.setEnableFooterTranslationContent(true);
      refreshLayout.setEnableHeaderTranslationContent(true);
      refreshLayout.setPrimaryColorsId(android.R.color.black);
    }
  }
}
