package com.example.csoulution;

/**
 * Builds the ApiOTP service for the SMS gateway. Its base URL is the system property
 * "csoulution.otp.url", read on every call; Retrofit instances are shared with ApiClient's cache
 * (one per base URL), so callbacks arrive on the main looper here too.
 */
public class ApiOtpClient {

    static final String URL_PROPERTY = "csoulution.otp.url";

    /**
     * Without the property this uses ApiClient's default URL and so shares that URL's cached
     * Retrofit.
     */
    public static ApiOTP getApi() {
        return ApiClient.retrofit(System.getProperty(URL_PROPERTY, ApiClient.DEFAULT_URL))
                .create(ApiOTP.class);
    }
}
