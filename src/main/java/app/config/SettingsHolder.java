/*
 * Holds a settings map and stores the analytics-connector provider exactly as it is passed to the
 * constructor.
 */
package app.config;

import analytics.AnalyticsConnector;

import inject.Provider;

import java.util.Map;

public final class SettingsHolder {
    public final Map<String, String> values = androidx.media3.common.util.a_2.g();
    public final Provider<AnalyticsConnector> analyticsConnector;

    public SettingsHolder(Provider<AnalyticsConnector> provider) {
        this.analyticsConnector = provider;
    }
}
