// Stand-in for the ad SDK's AdListener, written for this app: there is no ad network here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
