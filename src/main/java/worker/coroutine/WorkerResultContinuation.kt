package worker.coroutine

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.WorkerResultContinuation() {
    // Every Throwable from doWork, cancellation included, goes into the future instead of
    // escaping.
    try {
        val result = doWork()
        future.set(result)
    } catch (t: Throwable) {
        future.setException(t)
    }
}
