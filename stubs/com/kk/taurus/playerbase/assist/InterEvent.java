// Stand-in for PlayerBase's request codes (com.kk.taurus.playerbase.assist.InterEvent; the library
// isn't served): what a cover asks of the video view through its event handler.
package com.kk.taurus.playerbase.assist;

public interface InterEvent {

    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    int CODE_REQUEST_RETRY = -66011;
}
