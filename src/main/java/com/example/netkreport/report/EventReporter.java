/*
 * Turns each named app event into one log line through LogUtil under the EventReporter tag. The
 * public methods fix the event name and pass their arguments on as values, and this code sends
 * them nowhere else.
 */
package com.example.netkreport.report;

import com.hongbao.mclibrary.util.LogUtil;

import java.util.Arrays;

/**
 * The app's events; each is logged with its values.
 */
public class EventReporter {
    static void report(String event, String... values) {
        // Arrays.toString lists the values: reportAdLoad("splash", "id") logs "ad_load [splash,
        // id]", an event with no values logs "floating_click []", and null values print as null.
        LogUtil.log("EventReporter", event + " " + Arrays.toString(values));
    }

    public static void reportShow(String name) {
        report("show", name);
    }

    public static void reportClick(String name) {
        report("click", name);
    }

    public static void reportFloatingClick() {
        report("floating_click");
    }

    public static void reportChatTab() {
        report("tab_chat");
    }

    public static void reportGameTab() {
        report("tab_game");
    }

    public static void reportMineTab() {
        report("tab_mine");
    }

    public static void reportWithdrawClick(String from) {
        report("withdraw_click", from);
    }

    public static void reportPiggyBankReceiveClick() {
        report("piggy_bank_receive_click");
    }

    public static void reportOpenRedPackageClick() {
        report("open_red_package_click");
    }

    /**
     * Scene and placement id are logged in the same order by every ad method, so the load, loaded
     * and show lines for one placement line up.
     */
    public static void reportAdLoad(String scene, String placementId) {
        report("ad_load", scene, placementId);
    }

    public static void reportAdLoaded(String scene, String placementId) {
        report("ad_loaded", scene, placementId);
    }

    public static void reportAdLoadFailed(String scene, String placementId, String message) {
        report("ad_load_failed", scene, placementId, message);
    }

    public static void reportAdShow(String scene, String placementId) {
        report("ad_show", scene, placementId);
    }

    public static void reportAdClick(String scene, String placementId) {
        report("ad_click", scene, placementId);
    }
}
