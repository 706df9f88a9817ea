// Stand-in for the player engine's internal player (a decoder that can't run here): only the
// playing position that the kit reads. A run or test sets the position.
package com.baijiayun.videoplayer.player;

public interface IPlayer {
    /**
     * Current playing position in ms.
     */
    int getCurrentPosition();
}
