/*
 * Model class with no fields or methods of its own.
 */
package com.baijiayun.playback.bean.models;

public class LPAnswerEndModel {
}
