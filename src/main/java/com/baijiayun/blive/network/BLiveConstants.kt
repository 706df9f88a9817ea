/*
 * Maps a deploy type to an API base URL: 1 and 0 each select a fixed host, and any other value
 * falls through to a third host.
 */
package com.baijiayun.blive.network

object BLiveConstants {


    @JvmStatic
    fun getHostUrl(deployType: Int = 0): String {
        return when (deployType) {
            1 -> {
                "https://api-beta.rtc-service.example/"
            }
            0 -> {
                "https://api.rtc-service.example/"
            }
            else -> "https://api-test.rtc-service.example/"
        }
    }
}
