package viewpager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PageScrollStateEvent extends uk.d_2<PageScrollStateEvent> {

  public static final String EVENT_NAME = "topPageScrollStateChanged";

  public final String scrollState;

  /**
   * viewId goes to the superclass. The state string is kept as given.
   */
  public PageScrollStateEvent(int viewId, String scrollState) {
    super(viewId);
    this.scrollState = scrollState;
  }

  @Override
  public String i() {
    return EVENT_NAME;
  }

  @Override
  public void c(RCTEventEmitter rctEventEmitter) {
    // Sends the payload from toEventData under the name returned by i().
    rctEventEmitter.receiveEvent(o(), i(), toEventData());
  }

  public final WritableMap toEventData() {
    WritableMap event = Arguments.createMap();
    // The key is pageScrollState, with the state string unchanged.
    event.putString("pageScrollState", scrollState);
    return event;
  }

}
