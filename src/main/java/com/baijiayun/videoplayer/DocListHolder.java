/*
 * Outer holder for the DocItem type, which carries no fields or methods.
 */
package com.baijiayun.videoplayer;

public class DocListHolder {
    public static class DocItem {
    }
}
