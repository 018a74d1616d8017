/*
 * Runs doWork and completes the worker's future with its result, or with whatever Throwable it
 * threw.
 */
package worker.coroutine

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.WorkerResultContinuation() {
    try {
        val result = doWork()
        WorkerFutures.future(this).set(result)
    } catch (t: Throwable) {
        WorkerFutures.future(this).setException(t)
    }
}
