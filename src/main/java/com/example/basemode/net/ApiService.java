/*
 * Declares the server's POST endpoints for Retrofit. Each takes the JSON body that ParamsHelper
 * builds and returns an RxJava observable of a BaseModel wrapping the payload type, which
 * ApiManager.request subscribes to. The paths have no leading slash, so they resolve under the
 * base URL.
 */
package com.example.basemode.net;

import com.example.basemode.entity.PiggyBankConfigEntity;
import com.example.basemode.entity.PiggyBankWinEntity;
import com.example.basemode.entity.ReceiveRedPackageEntity;
import com.example.basemode.entity.RedPackageMessageEntity;
import com.example.basemode.entity.UpDataApkEntity;
import com.example.basemode.entity.UserInfo;
import com.example.basemode.model.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's endpoints.
 */
public interface ApiService {
    /**
     * The body's path entry repeats this path with a leading slash, as UserInfoManager builds it.
     */
    @POST("play/user/info")
    Observable<BaseModel<UserInfo>> getUserInfo(@Body RequestBody body);

    @POST("play/update/config")
    Observable<BaseModel<UpDataApkEntity>> getUpdateConfig(@Body RequestBody body);

    @POST("play/piggybank/config")
    Observable<BaseModel<PiggyBankConfigEntity>> getPiggyBankConfig(@Body RequestBody body);

    @POST("play/piggybank/win")
    Observable<BaseModel<PiggyBankWinEntity>> piggyBankWin(@Body RequestBody body);

    @POST("play/hb/list")
    Observable<BaseModel<List<RedPackageMessageEntity>>> getRedPackageList(@Body RequestBody body);

    @POST("play/hb/redpackage")
    Observable<BaseModel<ReceiveRedPackageEntity>> receiveRedPackage(@Body RequestBody body);
}
