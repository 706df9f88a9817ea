/*
 * Fragments such as AllOnlineUserListFragment reach the router by checking whether their host
 * activity implements this.
 */
package com.baijiayun.groupclassui.global;

/**
 * The group class screen: hands its router to the windows and pages it hosts.
 */
public interface RouterListener {
    IRouter getRouter();
}
