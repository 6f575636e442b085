/*
 * Base for one unit of work whose state goes from idle to running, then to completed or canceled,
 * with each change made under the task's own lock. A TaskManager calls execute, which records the
 * manager and runs onExecute. The subclass later reports through postProgress and postSuccess or
 * postFailure, which reach the manager only while the task is still running. Equality and hashing
 * use only the class and the tag.
 */
package com.cymerio.core.tasks;

public abstract class Task {

    private static final int EXECUTION_STATE_IDLE = 0;
    private static final int EXECUTION_STATE_RUNNING = 1;
    private static final int EXECUTION_STATE_COMPLETED = 2;
    private static final int EXECUTION_STATE_CANCELED = 3;

    private final String tag;
    /**
     * Volatile so the isExecuting, isCanceled and isFinished checks see the latest state from any
     * thread without taking the lock.
     */
    private volatile int state;
    private TaskManager manager;
    private TaskResult result;

    public Task() {
        this(null);
    }

    public Task(String tag) {
        this.tag = tag;
        resetState();
    }

    private void resetState() {
        state = EXECUTION_STATE_IDLE;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The first delivery marks the task completed, so a second post, or one made after cancel,
     * finds it no longer running and is dropped.
     */
    private void deliverResult(TaskResult result) {
        synchronized (this) {
             if (isExecuting()) {
                 this.state = EXECUTION_STATE_COMPLETED;
                 this.result = result;
                 this.manager.dispatchResult(this, result);
             }
        }
    }

    protected void postProgress(int progress, Object data) {
        synchronized (this) {
            if (isExecuting()) {
                manager.dispatchProgress(this, progress, data);
            }
        }
    }

    protected void postSuccess(Object content) {
        deliverResult(new TaskResult(content, System.currentTimeMillis(), true));
    }

    protected void postFailure(Object content) {
        deliverResult(new TaskResult(content, System.currentTimeMillis(), false));
    }

    protected abstract void onExecute();

    protected abstract void onCancel();

    /**
     * An idle or running task may start. A completed or canceled one throws instead, which is why
     * TaskStarter checks for cancel first.
     */
    void execute(TaskManager manager) {
        synchronized (this) {
            if (isFinished()) throw new TaskException("Attempting to execute a completed task.");
            if (isCanceled()) throw new TaskException("Attempting to execute a canceled task.");

            this.manager = manager;
            this.state = EXECUTION_STATE_RUNNING;
        }
        // onExecute runs on the calling thread outside this task's lock, so cancel need not wait
        // for it and its onCancel can stop the work.
        onExecute();
    }

    /**
     * onCancel runs inside the lock, so it cannot interleave with a delivery; any result posted
     * after this point is discarded.
     */
    void cancel() {
        synchronized (this) {
            TaskUtils.log("Task", this, "canceled");
            onCancel();
            state = EXECUTION_STATE_CANCELED;
        }
    }

    public boolean isExecuting() {
        return state == EXECUTION_STATE_RUNNING;
    }

    public boolean isCanceled() {
        return state == EXECUTION_STATE_CANCELED;
    }

    public boolean isFinished() {
        return state == EXECUTION_STATE_COMPLETED;
    }

    public TaskResult getResult() {
        return result;
    }

    /**
     * Two different instances with the same class and tag are equal, so the manager treats them as
     * the same task.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Task task = (Task) o;

        return tag != null ? tag.equals(task.tag) : task.tag == null;

    }

    @Override
    public int hashCode() {
        return tag != null ? tag.hashCode() : 0;
    }
}
