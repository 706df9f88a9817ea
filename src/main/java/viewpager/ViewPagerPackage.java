package viewpager;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.viewpager.ReactViewPagerManager;

import java.util.Collections;
import java.util.List;

import mj.p_2;

/**
 * description: ViewPager 包
 */
public class ViewPagerPackage implements p_2 {
  @Override
  public List<ViewManager> c(ReactApplicationContext reactApplicationContext) {
    // Returns exactly one view manager, a new instance on each call.
    return Collections.singletonList((ViewManager) new ReactViewPagerManager());
  }

  @Override
  public List<NativeModule> d(ReactApplicationContext reactApplicationContext) {
    // This package provides no native modules.
    return Collections.emptyList();
  }
}
