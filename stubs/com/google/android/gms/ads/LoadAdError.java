// Stand-in for Google Mobile Ads' LoadAdError.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the Mobile Ads error.
 */
public final class LoadAdError {
}
