// Stand-in for Google Mobile Ads' AdRequest, built from its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * This Builder has no setters and no build method, unlike the Mobile Ads builder.
     */
    public static final class Builder {
    }
}
