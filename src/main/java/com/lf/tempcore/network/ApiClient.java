/*
 * Keeps one lazily built OkHttpClient, shared by the Retrofit instance and by ImageLoaderCore's
 * downloads, so every request passes through ServerInterceptor. create builds Retrofit on first
 * use with that client, Gson conversion and RxJava call adaptation, then returns a proxy for the
 * given interface. execute adds thread scheduling and forwards Rx events to an ApiCallback. Both
 * lazy fields are set under the class lock, so concurrent first calls still build only one of
 * each.
 */
package com.lf.tempcore.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求入口: builds the Retrofit API proxies ({@link #create(Class)}) and runs their requests
 * ({@link #execute(Observable, ApiCallback)}): the request runs on an I/O thread and the callback
 * is called on the main thread. The API interfaces name absolute URLs, so the base URL only
 * completes relative ones.
 * <p>
 * Server setting: when the system property {@value #SERVER_PROPERTY} holds {@code host:port},
 * every request goes to {@code http://host:port} with its path and query kept and its original
 * host in the header {@value #ORIGINAL_HOST_HEADER}; without it the URLs stay as written.
 */
public final class ApiClient {

    /**
     * Retrofit requires a base URL that ends in '/'; relative paths in the service interfaces
     * resolve against it.
     */
    public static final String BASE_URL = "https://chat.backend.example/";

    /**
     * System property naming the server (host:port) every request is sent to
     */
    public static final String SERVER_PROPERTY = "pinpintan.server";

    /**
     * Header that carries the host a redirected request was written for
     */
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    private static OkHttpClient httpClient;
    private static Retrofit retrofit;

    private ApiClient() {
    }

    /**
     * The OkHttp client every request goes through (it applies the server setting).
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Connections give up after 15 s, and reads or writes after 30 s. ServerInterceptor is
            // an application interceptor, so it runs once per call.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ServerInterceptor())
                    .build();
        }
        return httpClient;
    }

    /**
     * 创建 API 代理
     */
    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // Each call returns a new proxy over the same Retrofit instance.
        return retrofit.create(service);
    }

    /**
     * 执行请求: subscribes on an I/O thread and calls back on the main thread. A failed request
     * (no connection, an HTTP error status, an unreadable body) ends in {@link ApiCallback#onError}
     * and never reaches onComplete.
     *
     * @return the subscription, to cancel the request
     */
    public static <T> Subscription execute(Observable<T> observable, final ApiCallback<T> callback) {
        // Unsubscribing the returned Subscription stops further callbacks; because delivery is on
        // the main thread, callbacks can touch views directly.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        callback.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a service method that returns the body type, Retrofit's RxJava
                        // adapter reports a non-2xx status here as an HttpException.
                        callback.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }

    /**
     * 请求回调, called on the main thread.
     */
    public interface ApiCallback<T> {

        void onNext(T t);

        void onError(Throwable e);

        void onComplete();
    }

    /**
     * Sends each request to the server named by {@value #SERVER_PROPERTY}, if set; read per
     * request, so the setting may change while the app runs.
     */
    static final class ServerInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            // An unset or blank property leaves the request as written.
            if (server == null || server.trim().isEmpty()) {
                return chain.proceed(request);
            }
            // A value that isn't a valid host with an optional port makes HttpUrl.get throw;
            // without a port, http's default 80 is used.
            HttpUrl target = HttpUrl.get("http://" + server.trim() + "/");
            HttpUrl url = request.url();
            // Only the scheme, host and port change. With the property set to host S and port
            // 8080, a request for /v1/a?b=1 on host H goes over http to S on port 8080 with the
            // same path and query.
            HttpUrl redirected = url.newBuilder()
                    .scheme("http")
                    .host(target.host())
                    .port(target.port())
                    .build();
            // header() replaces any value the request already had, so the header always names the
            // host that was just replaced.
            return chain.proceed(request.newBuilder()
                    .url(redirected)
                    .header(ORIGINAL_HOST_HEADER, url.host())
                    .build());
        }
    }
}
