package refresh;

import android.content.Context;
import android.view.View;

import bt.c_2;

import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.footer.BallPulseFooter;
import com.nj.baijiayun.refresh.header.WaterDropHeader;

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
    // Views that are not a SmartRefreshLayout are left unchanged.
    if (view instanceof SmartRefreshLayout) {
      Context context = view.getContext();
      ((SmartRefreshLayout) view).setRefreshHeader(new WaterDropHeader(view.getContext()));
      SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) view);
      // The footer's spinner style is set before the footer is attached to the layout.
      refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(c_2.Scale));
      ((SmartRefreshLayout) view).setEnableFooterTranslationContent(true);
      ((SmartRefreshLayout) view).setEnableHeaderTranslationContent(true);
      ((SmartRefreshLayout) view).setPrimaryColorsId(android.R.color.black);
    }
  }
}
