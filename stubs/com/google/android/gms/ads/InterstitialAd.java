// Stand-in for the ads SDK's InterstitialAd, which no registry here serves: the code only names the type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
