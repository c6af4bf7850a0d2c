/*
 * Mutable holder of one event's fields as public members; md_einfo and md_atom are typed Object so
 * they can take any payload.
 */
package com.valvovia.tracker.model;

public class TrackerData {
    public Object md_einfo;
    public String md_etime;
    public String md_eid;
    public String md_etype;
    public String md_gaid;
    public String md_chk;
    public String md_session;
    public String md_trackerid;
    public String md_userid;
    public String md_brand;
    public String md_mod;
    public String md_appname;
    public Object md_atom;
}
