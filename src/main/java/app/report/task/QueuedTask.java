/*
 * Base for AsyncTasks that run one at a time through TaskQueue. A task gets a listener, is started
 * on an executor with runOn, and when its result arrives on the main thread onPostExecute tells
 * the listener so the next task can start. Subclasses reach the stored JSON through the shared
 * DataProvider.
 */
package app.report.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class QueuedTask extends AsyncTask<Object, Void, String> {
    public interface TaskListener {
        void onTaskFinished(QueuedTask task);
    }

    public interface DataProvider {
        JSONObject getJson();
        void setJson(JSONObject target);
    }

    public TaskListener callback;
    public final DataProvider provider;

    public QueuedTask(DataProvider provider) {
        this.provider = provider;
    }

    /**
     * Subclasses must call this super method, or the queue never starts its next task.
     */
    @Override
    public void onPostExecute(String s) {
        if (this.callback != null) {
            this.callback.onTaskFinished(this);
        }
    }

    public void runOn(ThreadPoolExecutor threadPoolExecutor) {
        executeOnExecutor(threadPoolExecutor);
    }

    public void setCallback(TaskListener callback) {
        this.callback = callback;
    }
}
