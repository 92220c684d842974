/*
 * Activates AppMetrica analytics once, when the application process starts, using an API key read
 * from a string resource.
 */
package com.eltara.superpower_mod_mcpe;

import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class MetricsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getString(R.string.Vqafzaef)).build();
        AppMetrica.activate(getApplicationContext(), config);
    }
}
