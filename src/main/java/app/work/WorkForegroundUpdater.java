package app.work;

import appsupport.SerialTaskQueue;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import executors.TaskRunner;

import futures.PendingResult;

import java.util.UUID;

import processing.ForegroundHandler;

import storage.SpecDao;

import worker.coroutine.ForegroundDetails;
import worker.coroutine.ForegroundSetter;
import worker.coroutine.LogTags;

/**
 * Hands foreground updates for a work item to a serial queue.
 */
public final class WorkForegroundUpdater implements ForegroundSetter {
    static {
        LogTags.tag("WMFgUpdater");
    }

    public final TaskRunner executor;
    public final ForegroundHandler processor;
    public final SpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundHandler processor, TaskRunner executor) {
        this.processor = processor;
        this.executor = executor;
        this.workSpecDao = workDatabase.cOC();
    }

    /**
     * Returns the future at once. It completes only when the queued task runs, and the serial
     * queue keeps updates in submission order.
     */
    public final ListenableFuture setForegroundAsync(final Context context, final UUID uuid, final ForegroundDetails foregroundDetails) {
        final PendingResult result = new PendingResult();

        ((SerialTaskQueue) this.executor).submit(new ForegroundTask(this, result, uuid, foregroundDetails, context, 0));
        return result;
    }
}
