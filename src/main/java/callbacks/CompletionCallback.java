package callbacks;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down the registrations still running; each finished one calls {@link #complete()}.
 */
public class CompletionCallback {

    private final CountDownLatch pending;

    public CompletionCallback(int count) {
        pending = new CountDownLatch(count);
    }

    public void complete() {
        pending.countDown();
    }
}
