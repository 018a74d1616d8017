/*
 * Promotes work through WorkForegroundUpdater using an in-memory WorkDatabase, a recording
 * ForegroundProcessor and a single-thread task executor. The first call, for a stored spec that
 * has not finished, completes and reaches both the processor and a started service. After the spec
 * is marked SUCCEEDED, and for an id that was never stored, the future fails with an
 * IllegalStateException and the processor is not called again.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;

import androidx.work.ForegroundInfo;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Promoting work to the foreground over a real WorkManager database. */
@RunWith(RobolectricTestRunner.class)
public class WorkForegroundUpdaterTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void runningWorkMovesToTheForegroundAndOtherWorkFails() throws Exception {
        // Queries run directly on the calling thread, so the inserts are visible immediately.
        WorkDatabase database = WorkDatabase.create(context, Runnable::run, true);
        List<String> started = new ArrayList<>();
        // Records each id passed to startForeground. stopForeground is left empty because nothing
        // here stops work.
        WorkForegroundUpdater updater = new WorkForegroundUpdater(database, new ForegroundProcessor() {
            public void startForeground(String id, ForegroundInfo info) {
                started.add(id);
            }

            public void stopForeground(String id) {
            }
        }, new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()));
        ForegroundInfo info = new ForegroundInfo(7, new Notification());
        UUID id = UUID.randomUUID();
        // A freshly inserted spec is not in a finished state, which is what lets the first
        // promotion succeed.
        database.workSpecDao().insertWorkSpec(new WorkSpec(id.toString(), "w.Worker"));

        // Success completes the future with null.
        assertNull(updater.setForegroundAsync(context, id, info).get(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(id.toString()), started);
        // Promotion also starts a service with the ACTION_NOTIFY action.
        assertEquals("ACTION_NOTIFY", shadowOf(context).getNextStartedService().getAction());

        database.workSpecDao().setState(WorkInfo.State.SUCCEEDED, id.toString());
        // The finished id and a random unknown id fail the same way, with the same message.
        for (UUID other : Arrays.asList(id, UUID.randomUUID())) {
            ExecutionException e = assertThrows(ExecutionException.class, () -> updater.setForegroundAsync(context, other, info).get(5, TimeUnit.SECONDS));
            assertTrue(e.getCause() instanceof IllegalStateException);
            assertEquals("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.", e.getCause().getMessage());
        }
        // Neither failure reached the processor.
        assertEquals(1, started.size());
        database.close();
    }
}
