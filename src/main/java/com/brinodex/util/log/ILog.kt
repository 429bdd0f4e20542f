package com.brinodex.util.log

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Debug log on java.util.logging, under the logger named by tag.
 */
interface ILog {
    val tag: String
    val enable: Boolean

    /**
     * logd checks only enable; the logger must also pass FINE for output.
     */
    fun checkEnable(): Boolean = Logger.getLogger(tag).isLoggable(Level.FINE)

    fun logd(msg: String) {
        if (enable) Logger.getLogger(tag).fine(msg)
    }
}
