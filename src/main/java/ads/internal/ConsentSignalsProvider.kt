/*
 * Supplies two string flag values through the inherited lookup `a`, each with a JSON array built
 * here as the fallback. buildConsentJson gives a list of consent keys, each tagged with a
 * value-type code. buildFullConsentMap gives two checks, each pairing a key with a value it must
 * match.
 */
package ads.internal

import dramerex.ao_2
import dramerex.mz
import dramerex.yu

/**
 * Provides the consent-related flag values.
 */
class ConsentSignalsProvider(store: FlagStore) : yu(store) {

    /** Returns the "gads:sp:json_string" flag, defaulting to a JSON list of the consent keys and their types. */
    fun buildConsentJson(): String {
        // Entries keep the order of the calls below, so a change to the order changes the default
        // string.
        val array = tj.p_2()
        with(array) {
            s(consentEntry("IABTCF_AddtlConsent", mz.STRING))
            s(consentEntry("IABConsent_CMPPresent", mz.BOOLEAN))
            s(consentEntry("IABTCF_CmpSdkID", mz.NUMBER))
            s(consentEntry("IABConsent_ConsentString", mz.STRING))
            s(consentEntry("IABTCF_gdprApplies", mz.NUMBER))
            s(consentEntry("IABGPP_HDR_GppString", mz.STRING))
            s(consentEntry("IABGPP_GppSID", mz.STRING))
            s(consentEntry("gad_has_consent_for_cookies", mz.NUMBER))
            s(consentEntry("IABConsent_ParsedPurposeConsents", mz.STRING))
            s(consentEntry("personalized_ad_status", mz.STRING))
            s(consentEntry("IABTCF_PolicyVersion", mz.NUMBER))
            s(consentEntry("IABUSPrivacy_String", mz.STRING))
            s(consentEntry("IABTCF_PurposeConsents", mz.STRING))
            s(consentEntry("gad_rdp", mz.NUMBER))
            s(consentEntry("IABConsent_SubjectToGDPR", mz.STRING))
            s(consentEntry("IABTCF_TCString", mz.STRING))
            s(consentEntry("IABConsent_ParsedVendorConsents", mz.STRING))
            s(consentEntry("UMP_eids", mz.STRING))
        }
        // The lookup result is cast to String, so a flag source that returns any other type throws
        // ClassCastException.
        return a("gads:sp:json_string", array.toString(), ao_2.`a$6`) as String
    }

    /** Returns the "gads:full_consent_check_map" flag, defaulting to a JSON list of consent checks. */
    fun buildFullConsentMap(): String {
        val array = tj.p_2()
        val cookieConsent = tj.t_2()
        cookieConsent.v("consent_key", "gad_has_consent_for_cookies")
        // The match values are stored as strings: "0" for the cookie key here and "1" for
        // gdprApplies below.
        cookieConsent.v("consent_value_match", "0")
        // Both checks store the same type code 1 under consent_value_type. Note that s takes the
        // value first and the name second.
        cookieConsent.s(1, "consent_value_type")
        array.s(cookieConsent)
        val gdprApplies = tj.t_2()
        gdprApplies.v("consent_key", "IABTCF_gdprApplies")
        gdprApplies.v("consent_value_match", "1")
        gdprApplies.s(1, "consent_value_type")
        array.s(gdprApplies)
        return a("gads:full_consent_check_map", array.toString(), ao_2.`a$6`) as String
    }

    /**
     * consentEntry builds one JSON object that holds the same key under both bk and sk and the
     * type's numeric code under type.
     */
    companion object {
        @JvmStatic
        fun consentEntry(key: String, type: mz): tj.t_2 =
            tj.t_2().apply {
                v("bk", key)
                v("sk", key)
                s(type.a, "type")
            }
    }

}
