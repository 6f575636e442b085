/*
 * Keeps one TaskManager per tag inside a fragment retained across configuration changes, so tasks
 * outlive activity recreation and are cancelled only when this fragment is destroyed.
 * getTaskManager creates a manager on first request for a tag, and registering a listener goes
 * through it, while unregistering only touches an existing manager and never creates one.
 */
package com.cymerio.android;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;

public class DataFragment extends Fragment {

    /**
     * Raw map from tag to TaskManager; with BaseFragment's default tag the keys are fragment
     * classes.
     */
    private final HashMap taskManagers = new HashMap<>();

    public void clearAll() {
        Iterator<TaskManager> valuesIterator = taskManagers.values().iterator();

        while (valuesIterator.hasNext()) {
            TaskManager taskManager = valuesIterator.next();
            taskManager.cancelAllTasks();
            taskManager.clearPendingResults();
        }
        taskManagers.clear();
    }

    public TaskManager getTaskManager(Object tag) {
        TaskManager taskManager = (TaskManager) taskManagers.get(tag);

        if (taskManager == null) {
            taskManager = new TaskManager();
            taskManagers.put(tag, taskManager);

        }

        return (TaskManager) taskManagers.get(tag);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public void onDestroy() {
        // Cancels every task and drops pending results of all managers, then empties the map.
        clearAll(); // cancel all tasks
        super.onDestroy();
    }

    public void registerTaskListener(Object tag, TaskManager.TaskListener listener) {
        getTaskManager(tag).attachListener(listener);

        Logger.i("Registered", tag);
    }

    public void unregisterTaskListener(Object tag, TaskManager.TaskListener listener) {
        TaskManager manager = (TaskManager) taskManagers.get(tag);
        if (manager != null) {
            manager.detachListener(listener);
        }

        Logger.i("Unregistered", tag);
    }

}
