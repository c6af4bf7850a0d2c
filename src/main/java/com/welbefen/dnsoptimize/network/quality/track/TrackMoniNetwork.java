/*
 * Holds one batch report: its start time, its end time, and the batch entries as a JSON string.
 */
package com.welbefen.dnsoptimize.network.quality.track;

import java.io.Serializable;

public class TrackMoniNetwork implements Serializable {
    public String start_time = "";
    public String end_time = "";
    public String net_infos = "";
}
