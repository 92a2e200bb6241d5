/*
 * Declares two form-encoded POST calls, each sending one "key" field and parsing the reply as
 * AppData. Their paths are relative to the base URL of the Retrofit instance that creates them.
 */
package com.valsaro.ghostinphoto.API;

import com.valsaro.ghostinphoto.models.AppData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Interface define api device team ads.
 */
public interface DevTeamAdApi {
    @FormUrlEncoded
    @POST("1")
    Call<AppData> getMoreApp(@Field("key") String key);

    @FormUrlEncoded
    @POST("get_all_more_app")
    Call<AppData> getMoreAppCam(@Field("key") String key);
}
