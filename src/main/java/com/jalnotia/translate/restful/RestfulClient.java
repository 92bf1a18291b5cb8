/*
 * Builds, on first use, one Retrofit instance and one service proxy for each endpoint (Google,
 * Yandex, Bing token and Bing translate), then caches both in static fields. Each getClient*
 * method calls the matching getInstance* method, which runs the matching setup* method only while
 * its field is still null. Every base URL comes from a system property with a built-in default.
 * Service paths start with "/", so Retrofit resolves them against the host root of the base URL.
 */
package com.jalnotia.translate.restful;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestfulClient {

    /**
     * Each property is read once, when the class initializes, so changing it later has no effect
     * on the cached clients.
     */
    private static String baseUrlGoogle = System.getProperty("baseUrlGoogle", "https://www.googleapis.com");
    private static String baseUrlYandex = System.getProperty("baseUrlYandex", "https://translate.yandex.net");
    private static String baseUrlGetTokenBing = System.getProperty("baseUrlGetTokenBing", "https://datamarket.accesscontrol.windows.net");
    public static String baseUrlBing = System.getProperty("baseUrlBing", "http://api.microsofttranslator.com/v2/Http.svc/Translate");

    private static Retrofit INSTANCE_YANDEX;

    private static Retrofit INSTANCE_GOOGLE;

    private static Retrofit INSTANCE_GET_TOKEN_BING;

    private static Retrofit INSTANCE_TRANSLATE_BING;

    private static YandexService yandexService;

    private static GoogleService googleService;

    private static BingService bingService;

    /**
     * A proxy of the same interface as bingService, but bound to the token host, so getTokenBing
     * calls reach the token endpoint.
     */
    private static BingService bingTokenService;


    private static void setupRestClientBingTranslate() {
        // The interceptor sends each request on unchanged; the same pattern appears in every setup
        // method below.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request());
                    }
                })
                .build();

        INSTANCE_TRANSLATE_BING = new Retrofit.Builder()
                // Retrofit needs a base that ends in "/"; the call itself goes to the full baseUrlBing.
                .baseUrl(HttpUrl.parse(baseUrlBing).resolve("/"))
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The first call builds the instance; later calls return the cached one.
     */
    public static Retrofit getInstancebBing() {
        if (INSTANCE_TRANSLATE_BING == null) {
            setupRestClientBingTranslate();
        }
        return INSTANCE_TRANSLATE_BING;
    }

    /**
     * This proxy is used only for translate calls; token requests must go through
     * getClientTokenBing.
     */
    public static BingService getClientBing() {
        if (null == bingService) {
            bingService = getInstancebBing().create(BingService.class);
        }
        return bingService;
    }

    private static void setupRestClientBingToken() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request());
                    }
                })
                .build();

        // A URL with only a host is a valid base, so no trailing path is needed.
        INSTANCE_GET_TOKEN_BING = new Retrofit.Builder()
                .baseUrl(baseUrlGetTokenBing)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getInstancebTokenBing() {
        if (INSTANCE_GET_TOKEN_BING == null) {
            setupRestClientBingToken();
        }
        return INSTANCE_GET_TOKEN_BING;
    }

    public static BingService getClientTokenBing() {
        if (null == bingTokenService) {
            bingTokenService = getInstancebTokenBing().create(BingService.class);
        }
        return bingTokenService;
    }

    /**
     * The Google proxy is created from getInstanceGoogle on its first call and reused afterwards.
     */
    public static GoogleService getClientGoogle() {
        if (null == googleService) {
            googleService = getInstanceGoogle().create(GoogleService.class);
        }
        return googleService;
    }

    public static Retrofit getInstanceGoogle() {
        if (INSTANCE_GOOGLE == null) {
            setupRestClientGoogle();
        }
        return INSTANCE_GOOGLE;
    }

    private static void setupRestClientGoogle() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request());
                    }
                })
                .build();

        INSTANCE_GOOGLE = new Retrofit.Builder()
                .baseUrl(baseUrlGoogle)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getInstanceYandex() {
        if (INSTANCE_YANDEX == null) {
            setupRestClientYandex();
        }
        return INSTANCE_YANDEX;
    }

    private static void setupRestClientYandex() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request());
                    }
                })
                .build();

        INSTANCE_YANDEX = new Retrofit.Builder()
                .baseUrl(baseUrlYandex)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Same lazy pattern as the other clients, built on the Yandex Retrofit instance.
     */
    public static YandexService getClientYandex() {
        if (null == yandexService) {
            yandexService = getInstanceYandex().create(YandexService.class);
        }
        return yandexService;
    }

}
