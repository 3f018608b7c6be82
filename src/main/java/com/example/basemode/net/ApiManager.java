/*
 * getApi builds a fresh OkHttp client and Retrofit service on every call. The client adds the
 * header's uid to each request, and the service parses JSON with Gson into RxJava observables.
 * request subscribes on the io scheduler and observes on a scheduler that posts to the main
 * looper. It then hands the callback either the result with true or the error with false, along
 * with the caller's code.
 */
package com.example.basemode.net;

import android.os.Handler;
import android.os.Looper;

import com.example.basemode.App;
import com.example.netkreport.http.HttpCallback;
import com.example.netkreport.http.model.HeaderModel;
import com.grouphd.datijsb.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API for a request's headers against the server that R.string.server_url names, and
 * runs requests off the main thread with their answers delivered on it.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public static ApiService getApi(HeaderModel header) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("uid", header.uid).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(App.get().getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public <T> void request(Observable<T> observable, HttpCallback callback, int code) {
        Handler main = new Handler(Looper.getMainLooper());
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post))
                .subscribe(result -> callback.onResult(result, true, code),
                        error -> callback.onResult(error, false, code));
    }
}
