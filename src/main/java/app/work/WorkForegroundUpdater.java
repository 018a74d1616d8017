/*
 * Hands a worker's foreground request to a background thread. setForegroundAsync creates a
 * settable future, gives it with the work id, foreground info and context to a ForegroundTask on
 * the executor's background thread, and returns it before that task runs; the processor and
 * WorkSpecDao are held for the task.
 */
package app.work;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

import androidx.work.impl.foreground.ForegroundProcessor;

import androidx.work.impl.model.WorkSpecDao;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;

public final class WorkForegroundUpdater implements ForegroundUpdater {
    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public final TaskExecutor executor;
    public final ForegroundProcessor processor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor processor, TaskExecutor executor) {
        this.processor = processor;
        this.executor = executor;
        // The DAO is fetched once here and shared by every later request.
        this.workSpecDao = workDatabase.workSpecDao();
    }

    public final ListenableFuture setForegroundAsync(final Context context, final UUID uuid, final ForegroundInfo foregroundDetails) {
        final SettableFuture result = SettableFuture.create();

        // Only the task can complete the returned future.
        this.executor.executeOnBackgroundThread(new ForegroundTask(this, result, uuid, foregroundDetails, context, 0));
        return result;
    }
}
