/*
 * Runs a Task on its own thread and waits on a latch until onExecute has begun. It then cancels
 * the task from the test thread and checks that onCancel saw the work still running and released
 * it through the second latch.
 */
package com.cymerio.core.tasks;

import static org.junit.Assert.assertTrue;

import com.cymerio.core.utils.Logger;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A task whose work runs on a background thread can be canceled from another thread while it works. */
public class TaskCancelTest {

    @Test
    public void cancelStopsWorkStillRunning() throws Exception {
        Logger.DEBUG_MODE = false;
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch stopped = new CountDownLatch(1);
        final boolean[] canceledWhileWorking = {false};
        final Task task = new Task() {
            // working is volatile because it is written on the worker thread and read in onCancel
            // on the test thread.
            private volatile boolean working;

            @Override protected void onExecute() {
                working = true;
                started.countDown();
                try {
                    // long work that ends early once onCancel stops it
                    stopped.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                working = false;
            }

            @Override protected void onCancel() {
                canceledWhileWorking[0] = working;
                stopped.countDown();
            }
        };
        Thread worker = new Thread(() -> task.execute(null));
        worker.start();
        assertTrue(started.await(20, TimeUnit.SECONDS));

        task.cancel();

        // The flag is read right after cancel returns, so the test expects onCancel to have run by
        // then, while working was still true.
        assertTrue("onCancel ran only after the work had ended", canceledWhileWorking[0]);
        assertTrue(task.isCanceled());
        // join returns once onExecute leaves its wait, which the countDown in onCancel releases.
        worker.join();
    }
}
