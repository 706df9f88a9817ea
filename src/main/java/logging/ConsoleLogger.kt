/*
 * Sends each log level to the matching android.util.Log call, passing tag, message and any
 * throwable through unchanged.
 */
package logging

import android.util.Log

class ConsoleLogger : Logger {
    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun error(tag: String, msg: String?, e: Throwable?) {
        Log.e(tag, msg, e)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

}
