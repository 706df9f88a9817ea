/*
 * Every method returns at once while LogManager is disabled and otherwise forwards to the Logger
 * that LogManager holds, doing nothing if none is set. All but logThrowable default the tag to
 * defaultTag.
 */
package logging

object LogHelper {

    const val defaultTag = "SVGALog"

    fun logDebug(tag: String = defaultTag, msg: String){
        if(!LogManager.isEnabled()){
            return
        }
        LogManager.getLogger()?.debug(tag, msg)
    }

    fun logError(tag: String = defaultTag, msg: String){
        if(!LogManager.isEnabled()){
            return
        }
        // Errors without a cause pass a null throwable.
        LogManager.getLogger()?.error(tag, msg, null)
    }

    fun logErrorThrowable(tag: String = defaultTag, msg: String, error: Throwable) {
        if (!LogManager.isEnabled()) {
            return
        }

        LogManager.getLogger()?.error(tag, msg, error)
    }

    fun logThrowable(tag: String, error: Throwable) {
        if (!LogManager.isEnabled()) {
            return
        }

        // The throwable's message may be null, which Logger.error accepts.
        LogManager.getLogger()?.error(tag, error.message, error)
    }

    fun logInfo(tag: String = defaultTag, msg: String){
        if(!LogManager.isEnabled()){
            return
        }

        LogManager.getLogger()?.info(tag, msg)
    }

    fun logVerbose(tag: String = defaultTag, msg: String){
        if(!LogManager.isEnabled()){
            return
        }

        LogManager.getLogger()?.verbose(tag, msg)
    }

    fun logWarn(tag: String = defaultTag, msg: String){
        if(!LogManager.isEnabled()){
            return
        }

        LogManager.getLogger()?.warn(tag, msg)
    }
}
