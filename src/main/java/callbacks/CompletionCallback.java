package callbacks;

/**
 * Counts down the tasks still running; each finished task calls complete once.
 */
public class CompletionCallback {

    private int pending;

    public CompletionCallback(int count) {
        this.pending = count;
    }

    public synchronized void complete() {
        pending--;
    }
}
