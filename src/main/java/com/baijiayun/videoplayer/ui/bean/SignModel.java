/*
 * Serializable, so a list of these can travel inside VideoPlayerConfig's intent extra. The logo is
 * kept as a plain string beside the prompt texts.
 */
package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/**
 * A sign-in point: playback pauses at {@code seconds} until the prompt's button is pressed.
 */
public class SignModel implements Serializable {
    public int seconds;
    public String logo;
    public String title;
    public String content;
    public String btnText;
}
