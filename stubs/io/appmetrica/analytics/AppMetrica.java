// Stand-in for the AppMetrica analytics SDK (not served whole here): a plain replacement that lets
// the app run. It sends nothing; activation keeps the config and logs it.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public class AppMetrica {
    private static AppMetricaConfig activeConfig;

    public static void activate(Context context, AppMetricaConfig config) {
        activeConfig = config;
        Log.i("AppMetrica", "activated with API key " + activeConfig.apiKey);
    }
}
