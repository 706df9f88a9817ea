package viewpager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PageSelectedEvent extends uk.d_2<PageSelectedEvent> {

  public static final String EVENT_NAME = "topPageSelected";

  public final int position;

  /**
   * viewId goes to the superclass. position is sent unchanged.
   */
  public PageSelectedEvent(int viewId, int position) {
    super(viewId);
    this.position = position;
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
    // The payload holds only the position key.
    event.putInt("position", position);
    return event;
  }

}
