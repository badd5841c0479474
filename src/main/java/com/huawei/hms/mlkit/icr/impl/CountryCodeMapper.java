/*
 * Maps a country code to the engine's card type. A null code, or CN in any letter case with
 * surrounding spaces ignored, gives 1; anything else gives 0.
 */
package com.huawei.hms.mlkit.icr.impl;

/**
 * Maps the country code of the recognition options to the card type the native engine takes.
 */
public final class CountryCodeMapper {
    /**
     * Card type of the Chinese resident ID card, the only card this plugin reads.
     */
    private static final int COUNTRY_CN = 1;

    private static final int COUNTRY_UNKNOWN = 0;

    private CountryCodeMapper() {
    }

    /**
     * @param countryCode ISO country code, e.g. "CN"
     * @return the engine's card type, 0 for a country it does not know
     */
    public static int getCountryType(String countryCode) {
        // The null check comes first, so trim is never called on null. Because of trim and
        // equalsIgnoreCase, " cn " gives 1.
        if (countryCode == null || "CN".equalsIgnoreCase(countryCode.trim())) {
            return COUNTRY_CN;
        }
        return COUNTRY_UNKNOWN;
    }
}
