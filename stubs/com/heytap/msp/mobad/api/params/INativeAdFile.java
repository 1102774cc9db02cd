// Stand-in for the ad SDK's native-ad image file (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
