package com.baijiayun.playback.bean;

/**
 * Reply of the expression (emoji) info request.
 */
public class ExpressionData {
}
