package com.talnonor.supply.commonlibrary.http;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's way to the server: getInstance() carries every WebService method, made by Retrofit
 * over Constant.BASE_URL. The plain Gson converter hands the whole reply (code, msg, data) to the
 * callers, who read the code themselves (ApiTypeAdapterFactory is not registered).
 */
public interface RetrofitProvider extends WebService {

    static RetrofitProvider getInstance() {
        return Holder.INSTANCE;
    }

    // Runs the request off the main thread and delivers the result on the main thread.
    static <T> Observable.Transformer<T, T> applyScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    final class Holder {
        // Retrofit only makes interfaces that extend nothing, so it makes WebService and this
        // proxy passes every call on to it.
        static final RetrofitProvider INSTANCE = create();

        private static RetrofitProvider create() {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CustomInterceptor())
                    .build();
            final WebService webService = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WebService.class);
            return (RetrofitProvider) Proxy.newProxyInstance(RetrofitProvider.class.getClassLoader(),
                    new Class<?>[]{RetrofitProvider.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                return method.invoke(webService, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    });
        }
    }
}
