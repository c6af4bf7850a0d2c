/*
 * Lists ten consecutive int constants, 0x7f150000 to 0x7f150009, sorted by name, with no methods
 * or state.
 */
package com.valvovia.canread;

public final class R$xml {
    public static final int ad_services_config=0x7f150000;
    public static final int com_android_billingclient_phenotype=0x7f150001;
    public static final int gma_ad_services_config=0x7f150002;
    public static final int image_share_filepaths=0x7f150003;
    /**
     * The five standalone_badge entries sit together at 0x7f150004 to 0x7f150008 because the plain
     * name is a prefix of the other four.
     */
    public static final int standalone_badge=0x7f150004;
    public static final int standalone_badge_gravity_bottom_end=0x7f150005;
    public static final int standalone_badge_gravity_bottom_start=0x7f150006;
    public static final int standalone_badge_gravity_top_start=0x7f150007;
    public static final int standalone_badge_offset=0x7f150008;
    public static final int util_code_provider_paths=0x7f150009;

    private R$xml() {}
}
