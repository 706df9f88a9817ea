/*
 * A React Native event carrying a pager's page position and fractional scroll offset. It is
 * dispatched to JavaScript as topPageScroll, with both values in one map.
 */
package viewpager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PageScrollEvent extends Event<PageScrollEvent> {

  public static final String EVENT_NAME = "topPageScroll";

  public final int position;
  public final float offset;

  public PageScrollEvent(int viewId, int position, float offset) {
    super(viewId);
    this.position = position;
    // Infinite or NaN offsets are stored as 0, so the map never carries a non-finite number.
    this.offset = Float.isInfinite(offset) || Float.isNaN(offset) ? 0 : offset;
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
    // The float offset is widened to double, the numeric type the map stores.
    event.putDouble("offset", offset);
    return event;
  }

}
