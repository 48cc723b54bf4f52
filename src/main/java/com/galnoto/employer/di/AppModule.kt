/*
 * Registers the app's shared objects in a Koin module: an OkHttp client, a Retrofit-built
 * ApiService and helper tools, mostly as singletons created on first request. Each HTTP call
 * passes through the interceptor, which adds a JSON Content-Type header and, for POSTs whose URL
 * lacks "v1/upload", appends session fields from SharedPreferencesTools to the body. Those session
 * fields are read on every request. The base URL and file URL are read only once, when their
 * singletons are first built, so later changes to those preferences don't reach them.
 */
package com.galnoto.employer.di

import android.content.Context
import android.media.MediaPlayer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.galnoto.employer.dataLayer.api.ApiHelper
import com.galnoto.employer.dataLayer.api.ApiHelperImpl
import com.galnoto.employer.dataLayer.api.ApiService
import com.galnoto.employer.utils.ToStringConverterFactory
import com.galnoto.employer.utils.tools.GlideTools
import com.galnoto.employer.utils.tools.HandleErrorTools
import com.galnoto.employer.utils.tools.NetworkHelper
import com.galnoto.employer.utils.tools.NetworkTools
import com.galnoto.employer.utils.tools.SharedPreferencesTools
import com.galnoto.employer.utils.tools.ThrowableTools
import com.galnoto.employer.utils.tools.ToastTools
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module() {
    single { ToStringConverterFactory() }
    single { SharedPreferencesTools(androidContext()) }
    // The name qualifier lets GlideTools ask for this nullable String by name rather than by type.
    single(named("file_url_key")) { provideFileUrl(get()) }
    single { provideOkHttpClient(androidContext(), get()) }
    // The singleton's type is ApiService, not Retrofit, so anything asking Koin for ApiService
    // gets the interface built by provideRetrofit.
    single { provideRetrofit(get(), get(), get()) }
    //utils
    single { provideNetworkHelper(androidContext()) }
    single<ApiHelper> { ApiHelperImpl(get()) }
    single { NetworkTools() }
    single { ThrowableTools(get(), get()) }
    single { Gson() }
    single { ToastTools(androidContext()) }
    single { GlideTools(get(), get(named("file_url_key")), get()) }
    single { HandleErrorTools() }
    // A dialog needs its screen's window and theme: each screen gets its own, built on the
    // activity it passes (get { parametersOf(activity) }).
    factory { (context: Context) -> BottomSheetDialog(context) }
    single { MediaPlayer() }
}

fun provideFileUrl(sharedPreferencesTools: SharedPreferencesTools): String? =
    sharedPreferencesTools.fileUrl

fun provideNetworkHelper(context: Context): NetworkHelper = NetworkHelper(context)

fun provideOkHttpClient(androidContext: Context, sharedPreferences: SharedPreferencesTools): OkHttpClient =
    OkHttpClient.Builder()
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain ->
            val request = chain.request()

            val requestBuilder: Request.Builder = request.newBuilder()

            // addHeader appends rather than replaces, so a Content-Type already on the request
            // stays alongside this one.
            requestBuilder.addHeader("Content-Type", "application/json")

            // POST requests (except uploads) get the session parameters appended to their body
            if (request.method == "POST" &&
                !request.url.toString().contains("v1/upload")
            ) {
                val originalRequestBody: RequestBody? = request.body

                // These values are read from preferences each time a request runs, so a newly
                // stored token applies to the next call without rebuilding the client.
                val defaultBody =
                    "api_token=${sharedPreferences.apiToken}&" +
                            "uuid=${sharedPreferences.uuid}&" +
                            "version=${sharedPreferences.versionApp}&" +
                            "device_os=0"

                // With body "a=1" the result is "a=1&api_token=…&uuid=…&version=…&device_os=0",
                // keeping the body's own content type. With no body, defaultBody alone is sent as
                // form-encoded.
                val newRequestBody: RequestBody? =
                    originalRequestBody?.let { body ->
                        val buffer = Buffer()
                        // Copies the body into an in-memory buffer so its text can be read and
                        // extended.
                        body.writeTo(buffer)
                        "${buffer.readUtf8()}&$defaultBody".toRequestBody(body.contentType())
                    } ?: defaultBody.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())

                // Keeps the original method but swaps in the extended body.
                requestBuilder.method(request.method, newRequestBody)
            }
            chain.proceed(requestBuilder.build())
        })
        .build()

/**
 * Retrofit tries converter factories in the order they are added, so ToStringConverterFactory gets
 * the first chance before Gson.
 */
fun provideRetrofit(
    okHttpClient: OkHttpClient,
    toStringConverterFactory: ToStringConverterFactory,
    sharedPreferencesTools: SharedPreferencesTools
): ApiService =
    Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(toStringConverterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(sharedPreferencesTools.baseUrl ?: "")
        .client(okHttpClient)
        .build()
        .create(ApiService::class.java)
