/*
 * Registers the pager with React Native. The package contributes a single view manager, a new
 * ReactViewPagerManager on each call, and no native modules.
 */
package viewpager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.viewpager.ReactViewPagerManager;

import java.util.Collections;
import java.util.List;

/**
 * description: ViewPager 包
 */
public class ViewPagerPackage implements ReactPackage {
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
    return Collections.singletonList(new ReactViewPagerManager());
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
    // Returns the shared immutable empty list, so callers cannot add modules to it.
    return Collections.emptyList();
  }
}
