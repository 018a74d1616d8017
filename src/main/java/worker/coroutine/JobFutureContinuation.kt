package worker.coroutine

import androidx.work.CoroutineWorker
import java.util.Objects

/**
 * foregroundInfo() always throws, so set is never reached and the exception propagates.
 */
suspend fun CoroutineWorker.JobFutureContinuation(jobFuture: JobFuture) {
    jobFuture.future.set(foregroundInfo())
}

// Foreground info is not provided by this worker, so requesting it always fails.
private fun CoroutineWorker.foregroundInfo(): Nothing {
    Objects.requireNonNull(this)
    throw IllegalStateException("Not implemented")
}
