/*
 * Sets up app-wide services for the employer app: a weakly held context, Koin dependency injection
 * and default font inflation. The companion's static state is shared process-wide, so any class
 * can fetch the context through getContext, as ThrowableTools does. startKoinForModule and
 * stopKoinForModule toggle one flag, so Koin is started at most once until it is stopped again.
 * init must run before anything calls getContext, or callers get null.
 */
package com.galnoto.employer.utils.application

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.galnoto.employer.R
import com.galnoto.employer.di.adapterModule
import com.galnoto.employer.di.appModule
import com.galnoto.employer.di.databaseModule
import com.galnoto.employer.di.repoModule
import com.galnoto.employer.di.viewModelModule
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.lang.ref.WeakReference
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

open class AppEmployer : MultiDexApplication() {

    companion object {
        /**
         * Weak reference, so holding the context here does not keep it alive; getContext returns
         * null once it is collected or if setContext was never called.
         */
        private var contextRef: WeakReference<Context>? = null
        fun getContext(): Context? = contextRef?.get()
        fun setContext(context: Context?) {
            contextRef = WeakReference(context)
        }

        private var isModuleInitialized = false
        fun startKoinForModule(context: Context) {
            // The flag guards against a second startKoin call, which Koin rejects while a context
            // is already running.
            if (!isModuleInitialized) {
                startKoin {
                    androidContext(context)
                    modules(
                        listOf(
                            appModule,
                            adapterModule,
                            databaseModule,
                            repoModule,
                            viewModelModule,
                        )
                    )
                }
                isModuleInitialized = true
            }
        }

        fun stopKoinForModule() {
            if (isModuleInitialized) {
                stopKoin()
                // Resetting the flag lets a later startKoinForModule start Koin again with the
                // same five modules.
                isModuleInitialized = false
            }
        }
    }

    /**
     * Enables vector drawables from resources, stores the context, then installs a ViewPump
     * Calligraphy interceptor so views get the bundled default font unless the fontPath attribute
     * overrides it.
     */
    fun init(context: Context) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContext(context)
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/yekan_bakh.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )
    }
}
