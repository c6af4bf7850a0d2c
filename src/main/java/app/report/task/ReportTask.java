/*
 * Adds to a queued task the JSON payload, the set of module keys to notify, and the timestamp
 * passed along with each notification.
 */
package app.report.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ReportTask extends QueuedTask {
    public final HashSet<String> keys;
    public final JSONObject payload;
    public final long timestamp;

    public ReportTask(DataProvider provider, HashSet<String> keys, JSONObject json, long timeStamp) {
        super(provider);
        // The keys are copied, so later changes to the caller's set don't change which modules are
        // notified.
        this.keys = new HashSet<>(keys);
        this.payload = json;
        this.timestamp = timeStamp;
    }
}
