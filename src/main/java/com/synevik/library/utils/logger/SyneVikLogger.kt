package com.synevik.library.utils.logger

/**
 * Static access to the library's log for code that has no injected HcLogger.
 */
object SyneVikLogger {

    private val logger = HcLogger()

    fun debug(tag: String, message: String) = logger.debug(tag, message)

    fun log(tag: String, message: String) = logger.log(tag, message)

    fun logMessage(tag: String, message: String) = logger.log(tag, message)

    fun error(tag: String, message: String) = logger.error(tag, message)

    fun logError(tag: String, error: Throwable) = logger.logError(tag, error)
}
