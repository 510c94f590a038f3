/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkConfiguration {
    public final String adUnitId;
    public final List<String> additionalNetworks;
    public final Map<String, Map<String, String>> mediatedNetworkConfigurations;
    public final MoPubLog.LogLevel logLevel;

    SdkConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        additionalNetworks = builder.additionalNetworks;
        mediatedNetworkConfigurations = builder.configurations;
        logLevel = builder.logLevel;
    }

    public static class Builder {
        final String adUnitId;
        final List<String> additionalNetworks = new ArrayList<>();
        final Map<String, Map<String, String>> configurations = new HashMap<>();
        MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withAdditionalNetwork(String className) {
            // This stub adds a null class name unchecked, whereas MoPub's builder rejects a null
            // name with a null check.
            additionalNetworks.add(className);
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String className, Map<String, String> configuration) {
            configurations.put(className, configuration);
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel level) {
            logLevel = level;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
