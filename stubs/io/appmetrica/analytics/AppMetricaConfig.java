// Stand-in for the AppMetrica analytics SDK (not served whole here): a plain replacement that lets
// the app run. It sends nothing; activation keeps the config and logs it.
package io.appmetrica.analytics;

public class AppMetricaConfig {
    public final String apiKey;

    private AppMetricaConfig(String apiKey) { this.apiKey = apiKey; }

    public static Builder newConfigBuilder(String apiKey) { return new Builder(apiKey); }

    /**
     * Takes nothing beyond the API key, unlike the SDK builder's many options.
     */
    public static class Builder {
        private final String apiKey;

        private Builder(String apiKey) { this.apiKey = apiKey; }

        public AppMetricaConfig build() { return new AppMetricaConfig(apiKey); }
    }
}
