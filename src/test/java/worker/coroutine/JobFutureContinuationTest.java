/*
 * Runs JobFutureContinuation inside runBlocking for a worker that would succeed. It expects an
 * IllegalStateException with the message Not implemented to escape runBlocking, and the
 * JobFuture's future to stay not done.
 */
package worker.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coroutine worker offers no foreground info: asking for it fails and leaves the job's future open. */
@RunWith(RobolectricTestRunner.class)
public class JobFutureContinuationTest {

    @Test
    public void foregroundInfoIsNotImplemented() {
        JobFuture job = new JobFuture();
        // Reuses the other test's worker with no failure, so its doWork would return success.
        WorkerResultContinuationTest.Sample worker = new WorkerResultContinuationTest.Sample(null);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> JobFutureContinuationKt.JobFutureContinuation(worker, job, continuation)));
        assertEquals("Not implemented", e.getMessage());
        assertFalse(job.future.isDone());
    }
}
