package app.task

import java.nio.file.FileSystemException
import java.nio.file.Path

/**
 * Counts reported exceptions and keeps up to [maxErrors] of them, wrapping each
 * in a [FileSystemException] for [path] when a path is set.
 */
class ErrorCollector {

    var callCount = 0
    var maxErrors = 0

    lateinit var errors: MutableList<Throwable>

    var path: Path? = null

    /**
     * errors must be assigned before the first call. callCount counts every report, including ones
     * dropped past maxErrors.
     */
    fun addError(error: Exception) {
        callCount++
        if (errors.size < maxErrors) {
            var e: Throwable = error
            path?.let {
                // The reported exception stays reachable as the cause.
                e = FileSystemException(it.toString()).initCause(error) as FileSystemException
            }
            errors.add(e)
        }
    }
}
