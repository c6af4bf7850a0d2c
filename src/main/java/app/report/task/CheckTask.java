/*
 * Report task that fires only when its payload differs from the JSON the provider last stored. The
 * background step compares the two and, on a change, stores the new payload and returns its text.
 * The main-thread step then passes that text and the task timestamp to onReportChanged of each
 * registered module whose key is in the task's key set, and finally lets the base class signal
 * completion.
 */
package app.report.task;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import registry.ModuleRegistry;
import reporting.ReportModule;
import validation.ReportValidator;

public class CheckTask extends ReportTask {
    public CheckTask(DataProvider provider, HashSet<String> keys, JSONObject json, long timeStamp) {
        super(provider, keys, json, timeStamp);
    }

    private void notifyListeners(String data) {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        if (registry != null) {
            for (ReportModule module : registry.getModules()) {
                if (this.keys.contains(module.getKey())) {
                    module.getReportListener().onReportChanged(data, this.timestamp);
                }
            }
        }
    }

    @Override
    public void onPostExecute(String data) {
        if (!TextUtils.isEmpty(data)) {
            notifyListeners(data);
        }
        // Completion is signalled even when nothing changed, so the queue still moves on to the
        // next task.
        super.onPostExecute(data);
    }

    @Override
    public String doInBackground(Object... requests) {
        JSONObject previous = this.provider.getJson();
        // Nothing to report when the payload matches the stored one
        if (ReportValidator.jsonEquals(this.payload, previous)) {
            return null;
        }
        this.provider.setJson(this.payload);
        return this.payload.toString();
    }
}
