/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) no registry here serves. Called members only: a load succeeds and a
 * show ends with the callbacks the SDK makes after a completed ad (reward granted).
 */
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
