// Stand-in for the consent SDK's ConsentStatus (not served to this build).
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
