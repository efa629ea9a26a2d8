// Stand-in for Google Mobile Ads' ad size, which no registry serves here: the banner size alone.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
