/*
 * Builds a new Retrofit instance on each call, decoding bodies with Gson and letting interface
 * methods return RxJava 2 types such as Observable besides plain Call.
 */
package garvidor.companyapp.training.Network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the training app's Retrofit client for an API address.
 */
public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
