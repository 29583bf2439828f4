/* Stand-in for Google Mobile Ads (not served here): every load answers "no fill"; see AdsStandIn. */
package com.google.android.gms.ads.initialization;

/**
 * This interface is empty here, while the SDK's reports each adapter's status.
 */
public interface InitializationStatus {
}
