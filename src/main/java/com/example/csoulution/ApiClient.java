package com.example.csoulution;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Api service for the app's server scripts. The base URL is read from the system
 * property "csoulution.api.url" on every call (default below), and one Retrofit is kept per URL.
 * Callbacks are delivered on the main looper, as Retrofit does on a device.
 */
public class ApiClient {

    /**
     * Read on every getApi() call, so changing the property takes effect on the next call without
     * a restart.
     */
    static final String URL_PROPERTY = "csoulution.api.url";
    static final String DEFAULT_URL = "http://203.0.113.10/rdc01/";

    /**
     * Plain HashMap; it is touched only inside the synchronized retrofit(), which is what keeps it
     * consistent across threads.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    public static Api getApi() {
        return retrofit(System.getProperty(URL_PROPERTY, DEFAULT_URL)).create(Api.class);
    }

    static synchronized Retrofit retrofit(String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            // Lenient parsing accepts replies that are not strictly valid JSON.
            Gson gson = new GsonBuilder().setLenient().create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
