/*
 * Callbacks for changes to beauty filtering: switching it on or off, and its two levels.
 */
package org.jaltavia.webrtc.sdk.video;

/** Beauty settings: on/off and the beauty and whiteness levels. */
public interface IBeautyObserver {

    void onBeautyLevelUpdated(float level);

    void onWhitenessLevelupdated(float level);

    void onEnabled(boolean enabled);
}
