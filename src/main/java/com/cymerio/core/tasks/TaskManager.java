/*
 * Runs Task objects and routes their progress and results to at most one attached listener through
 * an executor that posts onto a Handler. A started task joins the running list and executes on the
 * calling thread or on a shared background pool. When it posts a result, a dispatcher on the
 * handler's thread takes it off the running list and passes the result to the listener, or keeps
 * it as pending while none is attached. postPendingResults replays the kept results later. Tasks
 * are matched by equals, so a second task with the same class and tag is ignored while the first
 * is running or pending.
 */
package com.cymerio.core.tasks;

import android.os.Handler;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {

    public interface TaskListener {

        /**
         * Event will be fired to notify the task progress update.
         */
        void onTaskProgress(Task task, int progress, Object data);

        /**
         * Event will be fired when the task execution is complete.
         */
        void onTaskComplete(Task task, TaskResult result);
    }

    /**
     * Carries one progress update from the task's thread to the handler's thread.
     */
    private class ProgressDispatcher implements Runnable {

        private int progress;
        private Task task;
        private Object data;

        private ProgressDispatcher(Task task, int progress, Object data) {
            this.task = task;
            this.progress = progress;
            this.data = data;
        }

        @Override public void run() {
            // Progress is only posted while a listener is attached.
            if (isAttached()) {
                TaskUtils.log("Posting progress", progress, "for", task);
                listener.onTaskProgress(task, progress, data);
            }
        }
    }

    /**
     * Runs on a pool thread and skips a task canceled between queuing and start, since execute
     * would throw for it.
     */
    private class TaskStarter implements Runnable {

        private final Task task;

        private TaskStarter(Task t) {
            this.task = t;
        }

        @Override public void run() {
            if (!task.isCanceled()) {
                task.execute(TaskManager.this);
            }
        }
    }

    /**
     * Runs on the handler's thread for each result the task delivers.
     */
    private class ResultDispatcher implements Runnable {

        private TaskResult result;
        private Task task;

        private ResultDispatcher(Task task, TaskResult result) {
            this.task = task;
            this.result = result;
        }

        @Override public void run() {
            // Removed before any check, so a finished task leaves the running list whether or not
            // its result is delivered.
            runningTasks.remove(task);

            // Results of canceled tasks are dropped here and never kept as pending.
            if (!task.isCanceled()) {
                if (isAttached()) {
                    TaskUtils.log("Posting result", result, "for", task);
                    listener.onTaskComplete(task, result);
                } else {
                    // Kept until postPendingResults runs with a listener attached; hasTask still
                    // reports the task until then.
                    addPendingResult(task, result);
                }
            }
        }
    }

    /**
     * Static, so every manager shares one cached pool, which creates threads as needed and reuses
     * idle ones.
     */
    static ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    private TaskListener listener;
    /**
     * Raw lists: runningTasks holds Task objects and pendingResults holds Pair<Task, TaskResult>
     * entries, cast back at each loop.
     */
    private final List runningTasks;
    private final List pendingResults;
    /**
     * Every progress and result dispatch goes through this executor, so listener callbacks run on
     * the handler's thread.
     */
    private Executor executor;

    public TaskManager() {
        // A no-argument Handler binds to the Looper of the constructing thread, so this
        // constructor needs a thread with a Looper.
        this(new Handler());
    }

    public TaskManager(final Handler handler) {
        // The default behaviour for the task manager is to deliver results on the specified handler
        this.executor = new Executor() {
            @Override public void execute(Runnable r) {
                handler.post(r);
            }
        };

        runningTasks = new ArrayList();
        pendingResults = new ArrayList();
    }

    // -----------------------------------------------------------------------
    // Listener setup
    // -----------------------------------------------------------------------

    /**
     * Attaches a listener to this task manager. The listener will receive task progress and completion events.
     */
    public void attachListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Detaches a listener from this task manager. Passing null or the currently attached listener clears it.
     */
    public void detachListener(TaskListener listener) {
        // Passing a different listener leaves the current one attached.
        if (listener == null || listener == this.listener) {
            this.listener = null;
        }
    }

    public boolean isAttached() {
        return listener != null;
    }

    // -----------------------------------------------------------------------
    // Task management
    // -----------------------------------------------------------------------

    public void performTask(Task task) {
        if (hasTask(task)) {
            TaskUtils.log("Task", task, "already in progress");
            return;
        }

        TaskUtils.log("Starting task", task);
        runningTasks.add(task);
        task.execute(TaskManager.this);
    }

    /**
     * The task is listed as running before the pool starts it, so a duplicate submitted in between
     * is already rejected.
     */
    public void performTaskInBackground(Task task) {
        if (hasTask(task)) {
            TaskUtils.log("Task", task, "already in progress");
            return;
        }

        TaskUtils.log("Starting task in background", task);
        runningTasks.add(task);
        backgroundExecutor.execute(new TaskStarter(task));
    }

    public boolean hasTasks() {
        // Pending results count, so this stays true after every task ends until their results are
        // posted or cleared.
        return !runningTasks.isEmpty() || !pendingResults.isEmpty();
    }

    /**
     * For example, with a task of tag "load" pending, a new instance of the same class and tag
     * counts as present and performTask ignores it.
     */
    public boolean hasTask(Task task) {
        if (runningTasks.contains(task)) return true;

        for (Pair<Task, TaskResult> pair : (List<Pair<Task, TaskResult>>) pendingResults) {
            if (pair.first.equals(task)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pending results of an equal task are untouched. A result already queued on the handler is
     * dropped because the task is now canceled.
     */
    public void cancelTask(Task task) {
        int index = runningTasks.indexOf(task);
        if (index >= 0) {
            Task running = (Task) runningTasks.get(index);
            running.cancel();
            runningTasks.remove(running);
        }
    }

    /**
     * Cancels all running tasks.
     */
    public void cancelAllTasks() {
        // Each task's onCancel runs before the list is cleared.
        for (Task task : (List<Task>) runningTasks) {
            task.cancel();
        }
        runningTasks.clear();
    }

    /**
     * Leaves the listener attached.
     */
    public void clear() {
        cancelAllTasks();
        clearPendingResults();
    }

    public List<Task> getRunningTasks() {
        // A copy, so callers may iterate it while tasks are added or removed.
        return new ArrayList<Task>(runningTasks);
    }

    /**
     * A null tag never matches; running tasks are searched before pending ones and the first match
     * is returned.
     */
    public Task findTask(String tag) {
        for (Task task : (List<Task>) runningTasks) {
            if (task.getTag() != null && task.getTag().equals(tag)) {
                return task;
            }
        }

        for (Pair<Task, TaskResult> pair : (List<Pair<Task, TaskResult>>) pendingResults) {
            if (pair.first.getTag() != null && pair.first.getTag().equals(tag)) {
                return pair.first;
            }
        }

        return null;
    }

    /**
     * Matches the exact class only, so subclasses of taskClass are not found.
     */
    public <T extends Task> T findTask(Class<T> taskClass) {
        for (Task task : (List<Task>) runningTasks) {
            if (task.getClass().equals(taskClass)) {
                return (T) task;
            }
        }

        for (Pair<Task, TaskResult> pair : (List<Pair<Task, TaskResult>>) pendingResults) {
            if (pair.first.getClass().equals(taskClass)) {
                return (T) pair.first;
            }
        }

        return null;
    }

    /**
     * Running tasks come first in the list, then pending ones, each in insertion order.
     */
    public <T extends Task> List<T> findAllTasks(Class<T> taskClass) {
        List<T> result = new ArrayList<T>();

        for (Task task : (List<Task>) runningTasks) {
            if (task.getClass().equals(taskClass)) {
                result.add((T) task);
            }
        }

        for (Pair<Task, TaskResult> pair : (List<Pair<Task, TaskResult>>) pendingResults) {
            if (pair.first.getClass().equals(taskClass)) {
                result.add((T) pair.first);
            }
        }

        return result;
    }

    /**
     * Checked here and again when the dispatcher runs, so progress sent while detached is dropped,
     * never kept.
     */
    void dispatchProgress(Task task, int progress, Object data) {
        if (isAttached()) {
            executor.execute(new ProgressDispatcher(task, progress, data));
        }
    }

    /**
     * Always queued, even when detached, because ResultDispatcher must take the task off the
     * running list.
     */
    void dispatchResult(Task task, TaskResult result) {
        executor.execute(new ResultDispatcher(task, result));
    }

    private void addPendingResult(Task task, TaskResult result) {
        TaskUtils.log("Pending result", result, "for task", task);
        pendingResults.add(Pair.create(task, result));
    }

    /**
     * Delivers in the order the results arrived, then empties the list; does nothing while
     * detached.
     */
    public void postPendingResults() {
        if (listener == null) return;

        for (Pair<Task, TaskResult> pendingResult : (List<Pair<Task, TaskResult>>) pendingResults) {
            TaskUtils.log("Posing pending result", pendingResult.second, "for task", pendingResult.first);
            listener.onTaskComplete(pendingResult.first, pendingResult.second);
        }
        pendingResults.clear();
    }

    /**
     * Removes every pending entry equal to the task, not just the first.
     */
    public void clearTaskResult(Task task) {
        Iterator<Pair<Task, TaskResult>> iterator = ((List<Pair<Task, TaskResult>>) pendingResults).iterator();
        while (iterator.hasNext()) {
            Pair<Task, TaskResult> pair = iterator.next();
            if (pair.first.equals(task)) {
                iterator.remove();
            }
        }
    }

    public void clearPendingResults() {
        pendingResults.clear();
    }
}
