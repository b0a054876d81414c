package com.project.movement.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.movement.util.SharedPrefsUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the backend: Gson bodies, RxJava 1 Observables, one service per host type.
 * Every request carries the token that login stored under "USERTOKEN".
 */
public class Api {

    /**
     * The app's backend. Its base URL is the system property movement.api.url.
     */
    public static final int HOST_MOVEMENT = 1;

    private static final String DEFAULT_BASE_URL = "http://localhost:8090/";
    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;

    private static final Map<Integer, ApiService> sServices = new HashMap<>();
    private static final Map<Integer, String> sBaseUrls = new HashMap<>();

    private Api() {
    }

    /**
     * Service of the given host. It is built on first use and rebuilt only when the host's base URL
     * setting has changed since.
     */
    public static synchronized ApiService getDefault(int hostType) {
        String baseUrl = getHost(hostType);
        ApiService service = sServices.get(hostType);
        if (service == null || !baseUrl.equals(sBaseUrls.get(hostType))) {
            service = createRetrofit(baseUrl).create(ApiService.class);
            sServices.put(hostType, service);
            sBaseUrls.put(hostType, baseUrl);
        }
        return service;
    }

    /**
     * Cache-Control header value of every request: replies are never served from a cache.
     */
    public static String getCacheControl() {
        return "no-cache";
    }

    /**
     * Base URL of a host type, always ending with "/" as Retrofit requires. Host 1 is the only
     * host; any other type falls back to it.
     */
    private static String getHost(int hostType) {
        String url;
        switch (hostType) {
            case HOST_MOVEMENT:
            default:
                url = System.getProperty("movement.api.url", DEFAULT_BASE_URL);
                break;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit createRetrofit(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        Gson gson = new GsonBuilder().create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Adds the header "token" with the stored USERTOKEN; before the first login there is none and
     * the request goes without it.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = SharedPrefsUtils.getValue("USERTOKEN");
            if (token != null) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
