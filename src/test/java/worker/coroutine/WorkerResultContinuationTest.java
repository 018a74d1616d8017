/*
 * Runs WorkerResultContinuation inside runBlocking for a test worker, then reads the worker's own
 * future. A worker that returns success leaves success there. One whose doWork throws leaves that
 * same exception instance as the cause of the ExecutionException from get().
 */
package worker.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** doWork's result, or its error, ends in the worker's own future. */
@RunWith(RobolectricTestRunner.class)
public class WorkerResultContinuationTest {

    /**
     * A CoroutineWorker whose doWork returns at once without suspending. It either throws the
     * exception it was built with or gives success. JobFutureContinuationTest uses it too.
     */
    static final class Sample extends CoroutineWorker {
        private final RuntimeException failure;

        Sample(RuntimeException failure) {
            // The executors given as Runnable::run run tasks on the calling thread, so no
            // background thread takes part.
            super(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 1, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                    WorkerFactory.getDefaultWorkerFactory(), null, null));
            this.failure = failure;
        }

        @Override
        public Object doWork(Continuation<? super Result> continuation) {
            if (failure != null) {
                throw failure;
            }
            return Result.success();
        }
    }

    /**
     * After runBlocking returns, get() yields the stored result or throws an ExecutionException
     * that wraps the stored error.
     */
    private static ListenableWorker.Result run(Sample worker) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WorkerResultContinuationKt.WorkerResultContinuation(worker, continuation));
        return worker.getFuture$work_runtime_ktx_release().get();
    }

    @Test
    public void resultOrErrorGoesIntoTheFuture() throws Exception {
        assertEquals(ListenableWorker.Result.success(), run(new Sample(null)));
        IllegalStateException boom = new IllegalStateException("boom");
        assertEquals(boom, assertThrows(ExecutionException.class, () -> run(new Sample(boom))).getCause());
    }
}
