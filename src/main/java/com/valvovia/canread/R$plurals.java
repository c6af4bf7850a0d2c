/*
 * Holds eleven consecutive int constants, 0x7f100000 to 0x7f10000a, sorted by name, with no
 * methods or state.
 */
package com.valvovia.canread;

public final class R$plurals {
    public static final int al_exo_controls_fastforward_by_amount_description=0x7f100000;
    public static final int al_exo_controls_rewind_by_amount_description=0x7f100001;
    public static final int mtrl_badge_content_description=0x7f100002;
    public static final int novel_update_rate=0x7f100003;
    public static final int novel_updated_rate=0x7f100004;
    /**
     * These five are sorted as strings, day, hour, minute, second, week, not by length of time.
     */
    public static final int unit_day=0x7f100005;
    public static final int unit_hour=0x7f100006;
    public static final int unit_minute=0x7f100007;
    public static final int unit_second=0x7f100008;
    public static final int unit_week=0x7f100009;
    public static final int urge_update_times=0x7f10000a;

    private R$plurals() {}
}
