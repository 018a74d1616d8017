package worker.coroutine;

import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Stands in for work-runtime-ktx's internal job future: the future a coroutine fills.
 */
public final class JobFuture {

    public final SettableFuture<ForegroundInfo> future = SettableFuture.create();
}
