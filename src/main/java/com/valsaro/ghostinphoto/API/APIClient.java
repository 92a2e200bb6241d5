/*
 * Lazily builds two Retrofit clients for DevTeamAdApi, one per base URL, and caches each in a
 * static field so later calls return the same instance. Each client gets its own OkHttp client
 * with a logging interceptor and a Gson converter. Endpoint paths in DevTeamAdApi resolve against
 * whichever base URL the chosen instance was built with.
 */
package com.valsaro.ghostinphoto.API;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static final String BASE_URL = "http://apps-service.example/relatedapps/api/v1/index.php/more_apps/api/get_list/";
    private static final String BASE_URL_CAM = "http://apps-service.example/campaigns/api/v1/index.php/api/";
    private static DevTeamAdApi devTeamApi = null;
    private static DevTeamAdApi devTeamApiCam = null;

    public static DevTeamAdApi getListAppAPI(){
        if(null == devTeamApi){
            // No level is set on the interceptor, so it runs at its default level.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();

            // The base URL ends in a slash, so a relative path such as "1" resolves to
            // .../more_apps/api/get_list/1.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(client).build();
            devTeamApi = retrofit.create(DevTeamAdApi.class);
        }
        return devTeamApi;
    }

    public static DevTeamAdApi getListAppCamAPI(){
        if(null == devTeamApiCam){
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();

            // Against this base, the "get_all_more_app" path resolves to
            // .../index.php/api/get_all_more_app.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL_CAM).addConverterFactory(GsonConverterFactory.create()).client(client).build();
            devTeamApiCam = retrofit.create(DevTeamAdApi.class);
        }
        return devTeamApiCam;
    }
}
