/*
 * Lists seven consecutive int constants, 0x7f110000 to 0x7f110006, sorted by name, with no methods
 * or state; their 0x7f11 upper half sets them apart from the other tables.
 */
package com.valvovia.canread;

public final class R$raw {
    public static final int applovin_consent_flow_privacy_policy=0x7f110000;
    public static final int applovin_consent_flow_terms_of_service_and_privacy_policy=0x7f110001;
    public static final int applovin_consent_flow_unified_cmp=0x7f110002;
    public static final int com_android_billingclient_heterodyne_info=0x7f110003;
    public static final int com_android_billingclient_registration_info=0x7f110004;
    public static final int firebase_common_keep=0x7f110005;
    public static final int omsdk_v1_4_12=0x7f110006;

    private R$raw() {}
}
