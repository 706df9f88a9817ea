// Stand-in for the media engine's texture-to-I420 converter (the SDK's WebRTC fork, OpenGL): plain
// holder, nothing here converts.
package com.baijiayun;

/**
 * Has no convert or release, unlike WebRTC's YuvConverter.
 */
public class YuvConverter {
}
