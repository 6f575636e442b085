/*
 * Holds one task outcome: arbitrary content, the millisecond time it was posted, and whether it
 * counts as a success.
 */
package com.cymerio.core.tasks;

public class TaskResult {

    private Object content;
    private long timestamp;
    private boolean success;

    public TaskResult(Object content, long timestamp, boolean success) {
        this.content = content;
        this.timestamp = timestamp;
        this.success = success;
    }

    /**
     * Unchecked cast: a wrong T fails only where the caller uses the value.
     */
    public <T> T getContent() {
        return (T) content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return success;
    }
}
