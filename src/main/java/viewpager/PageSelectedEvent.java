/*
 * A React Native event telling JavaScript which page a pager selected. It is dispatched as
 * topPageSelected with a one-entry map holding position.
 */
package viewpager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PageSelectedEvent extends Event<PageSelectedEvent> {

  public static final String EVENT_NAME = "topPageSelected";

  public final int position;

  public PageSelectedEvent(int viewId, int position) {
    super(viewId);
    // Stored as given and sent to JavaScript unchanged.
    this.position = position;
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
    event.putInt("position", position);
    return event;
  }

}
