/*
 * Defines five log levels a backend must handle; only error takes a throwable, and its message may
 * be null.
 */
package logging

interface Logger{
    fun warn(tag: String, msg: String)
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun error(tag: String, msg: String?, e: Throwable?)
    fun info(tag: String, msg: String)
}
