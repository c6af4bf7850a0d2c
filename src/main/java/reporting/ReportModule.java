package reporting;

/** A module that hears of the reports queued under its key (app.report.task). */
public interface ReportModule {
    String getKey();

    ReportListener getReportListener();

    interface ReportListener {
        /** A report was sent. */
        void onReport(String data, long timestamp);

        /** The checked data differs from what was stored before. */
        void onReportChanged(String data, long timestamp);
    }
}
