/*
 * Gson fills it from play/user/info. UserInfoManager later overwrites coin and money in place, so
 * this object can differ from the server's copy.
 */
package com.example.basemode.entity;

/**
 * The user's info: the video ad's grace time after an update and its rate in percent, and the
 * user's coin and money.
 */
public class UserInfo {
    public long delayTime;
    public int rate;
    public int coin;
    public String money;

    public long getDelayTime() {
        return delayTime;
    }

    public int getRate() {
        return rate;
    }
}
