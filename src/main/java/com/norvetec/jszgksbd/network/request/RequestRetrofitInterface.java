package com.norvetec.jszgksbd.network.request;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 此文件的作用是定义请求接口的子接口类
 * 该子接口类用于动态代理，在使用时调用Retrofit对象实例化
 */

public interface RequestRetrofitInterface {
    /**
     * 此方法表示使用POST请求接口
     * @param url 接口地址
     */
    @POST
    Call<ResponseBody> postRequest(@Url String url);

    /**
     * 此方法表示使用POST请求接口
     * @param url 接口地址
     * @param map 访问接口传入参数
     */
    @POST
    Call<ResponseBody> postRequest(@Url String url, @Body Map<String, Object> map);

    /**
     * 此方法表示使用Get请求接口
     * @param url 接口地址
     */
    @GET
    Call<ResponseBody> getRequest(@Url String url);

    /**
     * 此方法表示使用Get请求接口
     * @param url 接口地址
     * @param map 访问接口传入参数
     */
    @GET
    Call<ResponseBody> getRequest(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * 此方法表示使用Get请求接口，参数作为查询参数
     * @param url 接口地址
     * @param map 访问接口传入参数
     */
    @GET
    Call<ResponseBody> Get(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * 此方法表示使用Post请求接口
     * @param url 接口地址
     * @param header Content-Type
     * @param body 访问接口传入的参数
     */
    @POST
    Call<ResponseBody> Post(@Url String url, @Header("Content-Type") String header, @Body RequestBody body);
}
