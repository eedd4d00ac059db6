// Stand-in for the ads SDK's AdView, which no registry here serves: a banner that shows no ad.
// It stays hidden until it is given a request, as a banner is empty until one loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest adRequest) {
        setVisibility(VISIBLE);
    }
}
