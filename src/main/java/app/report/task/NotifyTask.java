/*
 * Report task that always delivers. The background step only serializes the payload. On
 * completion, onReport receives that text and the task timestamp for each registered module whose
 * key is in the task's key set, and then the base class signals completion.
 */
package app.report.task;

import java.util.HashSet;

import org.json.JSONObject;

import registry.ModuleRegistry;
import reporting.ReportModule;

public class NotifyTask extends ReportTask {
    public NotifyTask(DataProvider provider, HashSet<String> keys, JSONObject json, long timeStamp) {
        super(provider, keys, json, timeStamp);
    }

    @Override
    public void onPostExecute(String data) {
        notifyListeners(data);
        super.onPostExecute(data);
    }

    @Override
    public String doInBackground(Object... requests) {
        return this.payload.toString();
    }

    public final void notifyListeners(String str) {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        if (registry != null) {
            for (ReportModule module : registry.getModules()) {
                if (this.keys.contains(module.getKey())) {
                    module.getReportListener().onReport(str, this.timestamp);
                }
            }
        }
    }
}
