/*
 * Builds and caches Retrofit instances: getClient rewrites the base URL through backendUrl, then
 * returns the cached Retrofit for the result or builds one on the shared OkHttpClient, with Gson
 * conversion and RxJava2 call types.
 */
package com.app.tayplus.data.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients, one per base URL. The system property tayplus.backend (for example
 * http://127.0.0.1:43123/) points every URL at that backend; unset, URLs stand as written.
 */
public class ApiClient {

    public static final String BACKEND_PROPERTY = "tayplus.backend";

    private static final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Keyed by the rewritten URL and touched only inside the synchronized getClient, since a
     * HashMap is not thread-safe.
     */
    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static synchronized Retrofit getClient(String baseUrl) {
        String url = backendUrl(baseUrl);
        Retrofit retrofit = clients.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            clients.put(url, retrofit);
        }
        return retrofit;
    }

    /**
     * Replaces the scheme, host and port of url by those of the configured backend, keeping the
     * path and query.
     */
    public static String backendUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        HttpUrl target = backend == null ? null : HttpUrl.parse(backend);
        HttpUrl source = url == null ? null : HttpUrl.parse(url);
        // An unset property, or a value on either side that HttpUrl.parse rejects, leaves the url
        // as passed.
        if (target == null || source == null) {
            return url;
        }
        // For example, a base URL with path /api/ keeps /api/ and its query, while scheme, host
        // and port come from the backend.
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
