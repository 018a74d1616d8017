package worker.coroutine;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Bridge to CoroutineWorker's internal result future, which Kotlin code outside work-runtime-ktx cannot name.
 */
public final class WorkerFutures {

    public static SettableFuture<ListenableWorker.Result> future(CoroutineWorker worker) {
        return worker.getFuture$work_runtime_ktx_release();
    }
}
