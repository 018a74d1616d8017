package retry;

import android.os.Handler;

/**
 * State of a request that is retried: how often it was retried, whether it finished, the handler
 * that restarts it or reports its error, and its session once it has one.
 */
public class RetryTask {

    public int retryCount;
    public State state = new State();
    public Handler handler;
    public Object session;

    public static class State {

        public boolean finished;
    }
}
