/*
 * Unchecked exception that Task throws when asked to execute after it has completed or been
 * canceled.
 */
package com.cymerio.core.tasks;

public class TaskException extends RuntimeException {

    public TaskException(String detailMessage) {
        super(detailMessage);
    }
}
