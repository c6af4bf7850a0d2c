/*
 * Supplies the identifiers and settings the tracker reads, with defaults of no debugging, a retry
 * interval of 40 and an empty biz string.
 */
package com.valvovia.tracker;

public interface TrackerConfig {

    String getCv();

    String getUid();

    String getDevi();

    String getSmid();

    String getOaid();

    String getNdid();

    String getDirPath();

    default boolean isDebuggable() {
        return false;
    }

    default int getRetryInterval() {
        return 40;
    }

    default String getBiz() {
        return "";
    }
}
