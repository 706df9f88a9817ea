// Stand-in for the player engine's render aspect-ratio enum (the renderer can't run here).
package com.baijiayun.videoplayer.render;

public enum AspectRatio {
    AspectRatio_FIT_PARENT
}
