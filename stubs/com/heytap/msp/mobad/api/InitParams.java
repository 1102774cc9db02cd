// Stand-in for the ad SDK's init parameters (an ad service, not rebuilt).
package com.heytap.msp.mobad.api;

public class InitParams {
    public final boolean debug;

    private InitParams(Builder builder) {
        debug = builder.mDebug;
    }

    public static class Builder {
        private boolean mDebug = false;

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
