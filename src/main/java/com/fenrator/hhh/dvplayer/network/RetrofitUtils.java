/*
 * Builds the Retrofit client for NetworkApi: an OkHttp client with fixed timeouts and an
 * interceptor that may rewrite each request's host, Gson for bodies and RxJava 2 call adapters.
 * Callers apply toMain() to move work to the io thread and answers to the main thread.
 */
package com.fenrator.hhh.dvplayer.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Builds the API client. The system property "dvplayer.api" (for example http://127.0.0.1:8080)
 * points the API host of NetworkApi.URL at another server.
 */
public class RetrofitUtils {

    public static Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                .build();
        return new Retrofit.Builder()
                .baseUrl(NetworkApi.URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static Request redirect(Request request) {
        String target = System.getProperty("dvplayer.api");
        HttpUrl api = HttpUrl.get(NetworkApi.URL);
        // The property is read on every request, so setting it later takes effect. Requests to any
        // host other than the API host pass unchanged.
        if (target == null || !request.url().host().equals(api.host())) {
            return request;
        }
        HttpUrl to = HttpUrl.get(target);
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * Runs the request on the io thread and delivers on Android's main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer toMain() {
        // Subscribing happens on io and observing on the main thread, so BaseObserver callbacks
        // may touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
