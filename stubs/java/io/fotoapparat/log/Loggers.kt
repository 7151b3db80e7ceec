// Stand-in for io.fotoapparat.log: the Logger type and the loggers() and logcat() functions.
package io.fotoapparat.log

import android.util.Log

interface Logger {
    fun log(message: String)
}

fun loggers(vararg loggers: Logger): Logger = object : Logger {
    override fun log(message: String) {
        loggers.forEach { it.log(message) }
    }
}

fun logcat(): Logger = object : Logger {
    override fun log(message: String) {
        Log.d("Fotoapparat", message)
    }
}
