package logging

import timber.log.Timber

/**
 * The app's one logger (callers also name it AppLog / Logger and reach it through `.tree`,
 * `.instance`, `.logger` or `.forest`); it writes through Timber.
 */
object AppLogger {
    @JvmField val tree: AppLogger = this
    @JvmField val instance: AppLogger = this
    @JvmField val logger: AppLogger = this
    @JvmField val forest: AppLogger = this

    @JvmStatic fun tag(tag: String): AppLogger = apply { Timber.tag(tag) }

    @JvmStatic fun debug(message: String) = Timber.d(message)
    @JvmStatic fun d(message: String) = Timber.d(message)
    @JvmStatic fun log(message: String) = Timber.d(message)
    @JvmStatic fun info(message: String) = Timber.i(message)
    @JvmStatic fun i(message: String) = Timber.i(message)
    @JvmStatic fun warn(message: String) = Timber.w(message)
    @JvmStatic fun warning(message: String) = Timber.w(message)
    @JvmStatic fun w(message: String) = Timber.w(message)
    @JvmStatic fun error(message: String) = Timber.e(message)
    @JvmStatic fun e(message: String) = Timber.e(message)
    @JvmStatic fun logError(message: String) = Timber.e(message)
    @JvmStatic fun error(message: String, t: Throwable?) = Timber.e(t, message)
    @JvmStatic fun error(t: Throwable?, message: String) = Timber.e(t, message)
    @JvmStatic fun se(t: Throwable?, message: String) = Timber.e(t, message)
    @JvmStatic fun error(t: Throwable?) = Timber.e(t)
}
