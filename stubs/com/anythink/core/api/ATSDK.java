// Stand-in for the ad SDK (not the real library): the app's calls compile and run, no ads are served.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
