/*
 * Collects NetworkLogModel entries in a process-wide singleton and groups them into batches of 30.
 * The first entry of a batch stamps start_time on the shared TrackMoniNetwork. The thirtieth entry
 * writes all entries as Gson JSON into net_infos, stamps end_time and empties the list, so the
 * next add starts a new batch.
 */
package com.welbefen.dnsoptimize.network.quality.track;

import com.welbefen.util.ext.GsonExtensionsKt;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkLogManager {

    private final CopyOnWriteArrayList<NetworkLogModel> networkLogList;

    private static final int mLimit = 30;

    private final TrackMoniNetwork trackMoniNetwork;

    private static final NetworkLogManager sInstance = new NetworkLogManager();

    private NetworkLogManager() {
        networkLogList = new CopyOnWriteArrayList<>();
        trackMoniNetwork = new TrackMoniNetwork();
    }

    public static NetworkLogManager getInstance() {
        return sInstance;
    }


    /**
     * synchronized makes the add, the size check and the clear one step for concurrent callers.
     * Example: the 30th add gives size 30, which is at least mLimit, so the batch is written out.
     */
    public synchronized void addNetworkLogModel(NetworkLogModel model) {
        networkLogList.add(model);
        // After an add, a size of 1 means this entry opened a new batch, either the first ever or
        // the first after a clear.
        if (networkLogList.size() <= 1) {
            trackMoniNetwork.start_time = String.valueOf(System.currentTimeMillis());
        } else if (networkLogList.size() >= mLimit) {
            CopyOnWriteArrayList<NetworkLogModel> netLogs = getInstance().getNetworkLogList();
            if (netLogs != null) {
                String s = GsonExtensionsKt.getGson().toJson(netLogs);
                trackMoniNetwork.net_infos = s;
                trackMoniNetwork.end_time = String.valueOf(System.currentTimeMillis());
            }
            networkLogList.clear();
        }
    }

    public CopyOnWriteArrayList<NetworkLogModel> getNetworkLogList() {
        return networkLogList;
    }
}
