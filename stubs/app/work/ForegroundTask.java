/*
 * Moves unfinished running work to the foreground unless its future is cancelled, and settles the
 * future with null or the error.
 */
package app.work;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.WorkInfo;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

/**
 * Stands in for WorkManager's own task (not public) that moves running work to the foreground.
 */
public final class ForegroundTask implements Runnable {

    private final WorkForegroundUpdater updater;
    private final SettableFuture future;
    private final UUID id;
    private final ForegroundInfo info;
    private final Context context;

    /**
     * kind is never read.
     */
    public ForegroundTask(WorkForegroundUpdater updater, SettableFuture future, UUID id, ForegroundInfo info, Context context, int kind) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.info = info;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!future.isCancelled()) {
                String workId = id.toString();
                WorkInfo.State state = updater.workSpecDao.getState(workId);
                if (state == null || state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                updater.processor.startForeground(workId, info);
                context.startService(SystemForegroundDispatcher.createNotifyIntent(context, workId, info));
            }
            future.set(null);
        } catch (Throwable t) {
            future.setException(t);
        }
    }
}
