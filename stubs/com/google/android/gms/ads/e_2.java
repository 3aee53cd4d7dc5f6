// Stand-in for Google Mobile Ads' LoadAdError (obfuscated com.google.android.gms.ads.e).
package com.google.android.gms.ads;

public final class e_2 {
}
