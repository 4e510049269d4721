/*
 * Configures the application at start. Once the parent class's onCreate has run, ViewPump gets a
 * Calligraphy interceptor that applies fonts/publicsans_regular.ttf by default, with a view's
 * fontPath attribute choosing another font. WorkManager is given a configuration that logs only at
 * error level.
 */
package com.selderen.identifier.bird;

import android.util.Log;

import androidx.work.Configuration;

import app.injection.BaseInsectApp;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public final class InsectApp extends BaseInsectApp implements Configuration.Provider {
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setMinimumLoggingLevel(Log.ERROR).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CalligraphyInterceptor interceptor = new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/publicsans_regular.ttf")
                        .setFontAttrId(R.attr.fontPath).build());
        ViewPump.init(ViewPump.builder().addInterceptor(interceptor).build());
    }
}
