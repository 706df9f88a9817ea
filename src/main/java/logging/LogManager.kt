/*
 * Holds the shared Logger and on/off switch that LogHelper checks; it starts with a ConsoleLogger
 * and logging off, and both setters return the object for chaining.
 */
package logging

object LogManager {
    private var logger: Logger?=null
    private var enabled: Boolean = false

    init{
        this.logger=ConsoleLogger()
        enabled = false
    }

    fun getLogger():Logger?{
        return this.logger
    }

    fun setLogger(logImp:Logger):LogManager{
        this.logger=logImp
        return this
    }

    fun isEnabled(): Boolean {
        return this.enabled
    }

    fun setEnabled(isEnabled: Boolean): LogManager {
        enabled = isEnabled
        return this
    }
}
