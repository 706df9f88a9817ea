/*
 * A React Native event that reports a pager's scroll state string to JavaScript. It is sent as
 * topPageScrollStateChanged to the view tag given at construction, in a map with the single key
 * pageScrollState.
 */
package viewpager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PageScrollStateEvent extends Event<PageScrollStateEvent> {

  public static final String EVENT_NAME = "topPageScrollStateChanged";

  public final String scrollState;

  public PageScrollStateEvent(int viewId, String scrollState) {
    super(viewId);
    // Stored as given and passed through to JavaScript unchanged.
    this.scrollState = scrollState;
  }

  @Override
  public String getEventName() {
    return EVENT_NAME;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    // Sends the payload from toEventData under the name returned by getEventName().
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), toEventData());
  }

  public final WritableMap toEventData() {
    WritableMap event = Arguments.createMap();
    event.putString("pageScrollState", scrollState);
    return event;
  }

}
