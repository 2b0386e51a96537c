// Stand-in for the ad SDK: the initialisation status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
