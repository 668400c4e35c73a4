// Stand-in for the Mobile Ads SDK's initialization status.
package com.google.android.gms.ads.initialization;

/**
 * Empty; the real interface reports adapter status.
 */
public interface InitializationStatus {
}
