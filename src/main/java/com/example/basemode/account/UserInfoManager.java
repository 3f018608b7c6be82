/*
 * Caches the user info fetched from /play/user/info in one shared instance. refreshUserInfo
 * requests it and replaces the cache only on a successful answer with code 200. setCoin and
 * setMoney edit the cached object in place, and do nothing until the first fetch has stored one.
 */
package com.example.basemode.account;

import com.example.basemode.entity.UserInfo;
import com.example.basemode.model.BaseModel;
import com.example.basemode.net.ApiManager;
import com.example.basemode.net.ParamsHelper;

import java.util.Map;

/**
 * Holds the user's info as the server last sent it, with the coin and money that later answers
 * changed.
 */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private UserInfo userInfo;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void refreshUserInfo() {
        Map<String, Object> params = ParamsHelper.buildParams("/play/user/info");
        ApiManager.getInstance().request(ApiManager.getApi(ParamsHelper.buildHeader(params)).getUserInfo(ParamsHelper.buildBody(params)),
                (result, success, code) -> {
                    // A failed request or any other code leaves the previous info, or null, in
                    // place. The request code 1 is passed back here and not used.
                    if (success && ((BaseModel<UserInfo>) result).code == 200) {
                        userInfo = ((BaseModel<UserInfo>) result).data;
                    }
                }, 1);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setCoin(int coin) {
        if (userInfo != null) {
            userInfo.coin = coin;
        }
    }

    public void setMoney(String money) {
        if (userInfo != null) {
            userInfo.money = money;
        }
    }

    public String getMoney() {
        // Before any info arrives the money reads as "0", so callers need no null check.
        return userInfo == null ? "0" : userInfo.money;
    }
}
