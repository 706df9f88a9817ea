/*
 * An empty class with no fields or methods of its own.
 */
package com.baijiayun.livebase.models;

public class LPJsonModel {
}
