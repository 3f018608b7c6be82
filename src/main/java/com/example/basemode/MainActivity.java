/*
 * Home screen with three swipeable tabs (chat, game, mine) in a ViewPager, a bottom bar that
 * restyles itself through selectTab, and first-run guide overlays whose dismissal is kept in
 * PrefsUtil flags. initData registers the back, interstitial and rewarded-video loaders under this
 * class's canonical name, and tab clicks later fetch the rewarded video by that key in
 * maybeShowAd. The activity also fetches the update config once in initView and the piggy-bank
 * config on resume and on floating-button clicks. EventBus registration happens in initData and is
 * undone in onDestroy, and push events reach onPushEvent on the main thread.
 */
package com.example.basemode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.basemode.activity.chat.ChatRegionMessageActivity;
import com.example.basemode.activity.chat.DailyCollectionCoinActivity;
import com.example.basemode.activity.push.PushActivity;
import com.example.basemode.activity.withdraw.WithDrawActivity;
import com.example.basemode.ad.AppStatus;
import com.example.basemode.ad.back.BackAdLoader;
import com.example.basemode.ad.back.BackAdManager;
import com.example.basemode.ad.insert.InsertAdLoader;
import com.example.basemode.ad.insert.InsertAdManager;
import com.example.basemode.ad.reward.RewardVideoAd;
import com.example.basemode.ad.reward.RewardVideoCache;
import com.example.basemode.base.BaseActivity;
import com.example.basemode.entity.PiggyBankConfigEntity;
import com.example.basemode.entity.UpDataApkEntity;
import com.example.basemode.entity.UserInfo;
import com.example.basemode.event.AdEvent;
import com.example.basemode.event.PiggyBankEvent;
import com.example.basemode.event.PushEvent;
import com.example.basemode.fragment.ChatFragment;
import com.example.basemode.fragment.GameFragment;
import com.example.basemode.fragment.MineFragment;
import com.example.basemode.manager.PushManager;
import com.example.basemode.account.UserInfoManager;
import com.example.basemode.model.BaseModel;
import com.example.basemode.net.ApiManager;
import com.example.basemode.net.ParamsHelper;
import com.example.basemode.ui.adapter.MainPagerAdapter;
import com.example.basemode.views.CustomLayout;
import com.example.basemode.views.CustomLayoutWithdrawal;
import com.example.basemode.views.floating.FloatingClickListener;
import com.example.basemode.views.floating.FloatingManager;
import com.example.basemode.views.floating.utils.StringUtil;
import com.example.netkreport.http.HttpCallback;
import com.example.netkreport.http.model.HeaderModel;
import com.example.netkreport.report.EventReporter;
import com.example.netkreport.report.HomeReporter;
import com.hongbao.mclibrary.activity.VersionUpdateActivity;
import com.hongbao.mclibrary.app.AppManager;
import com.hongbao.mclibrary.dialog.UpdateDialog;
import com.hongbao.mclibrary.util.LogUtil;
import com.hongbao.mclibrary.util.PrefsUtil;
import com.hongbao.mclibrary.utils.bar.StatusBarHelper;
import com.hongbao.mclibrary.views.CanScrollViewPager;
import com.xyz.event.EventInit;
import com.xyz.event.R;
import com.xyz.event.utils.SystemUtil;

import io.reactivex.Observable;

import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Time in milliseconds of the last back press while on the chat tab; 0 means none yet. It
     * drives the two-second double-press exit.
     */
    private long lastBackPressTime;
    ImageView chatIcon;
    TextView chatBadge;
    TextView chatLabel;
    ImageView gameIcon;
    TextView gameBadge;
    TextView gameLabel;
    ImageView mineIcon;
    TextView mineBadge;
    TextView mineLabel;
    CanScrollViewPager viewPager;
    public static int mode;
    /**
     * Overlay guiding the user to the chat-region screen; shown while "for_the_first_guide_chat"
     * is still true.
     */
    private CustomLayout guideLayout;
    /**
     * Overlay guiding the user to withdrawal; shown by selectTab(0) once the chat guide is done.
     */
    private CustomLayoutWithdrawal withdrawalLayout;

    @Override
    public int getLayoutId() {
        return com.grouphd.datijsb.R.layout.activity_main;
    }

    @Override
    public void initView() {
        HomeReporter.reportHomeEnter();
        HomeReporter.reportHomeCreate();
        HomeReporter.reportHomeInit();
        HomeReporter.reportHomeOpen();
        HomeReporter.reportHomeReady();
        viewPager = (CanScrollViewPager) findViewById(com.grouphd.datijsb.R.id.view_pager_main);
        chatIcon = (ImageView) findViewById(com.grouphd.datijsb.R.id.img_activity_chat);
        chatBadge = (TextView) findViewById(com.grouphd.datijsb.R.id.tv_activity_main_chat_badge);
        chatLabel = (TextView) findViewById(com.grouphd.datijsb.R.id.tv_activity_chat);
        gameIcon = (ImageView) findViewById(com.grouphd.datijsb.R.id.img_activity_game);
        gameBadge = (TextView) findViewById(com.grouphd.datijsb.R.id.tv_activity_main_game_badge);
        gameLabel = (TextView) findViewById(com.grouphd.datijsb.R.id.tv_activity_game);
        mineIcon = (ImageView) findViewById(com.grouphd.datijsb.R.id.img_activity_mine);
        mineBadge = (TextView) findViewById(com.grouphd.datijsb.R.id.tv_activity_main_mine_badge);
        mineLabel = (TextView) findViewById(com.grouphd.datijsb.R.id.tv_activity_mine);
        guideLayout = (CustomLayout) findViewById(R.id.layout);
        withdrawalLayout = (CustomLayoutWithdrawal) findViewById(com.grouphd.datijsb.R.id.layout_withdrawal);
        // Opening the chat-region screen with request code 1024 also dismisses the chat guide for
        // good by storing false in its flag, and restores the white status bar that the guide
        // darkened.
        findViewById(com.grouphd.datijsb.R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(MainActivity.this, ChatRegionMessageActivity.class);
                startActivityForResult(intent, 1024);
                guideLayout.setVisibility(View.GONE);
                PrefsUtil.putBoolean("for_the_first_guide_chat", false);
                StatusBarHelper statusBar = StatusBarHelper.with(MainActivity.this);
                statusBar.statusBarColor("#FFFFFF");
                statusBar.init();

            }
        });
        // The flag defaults to true, so on first launch the guide shows with a half-transparent
        // black status bar (alpha 0x80); later launches get a white bar.
        if (PrefsUtil.getBoolean("for_the_first_guide_chat", true)) {
            EventReporter.reportShow("chat_message_group_guide");
            guideLayout.setVisibility(View.VISIBLE);
            StatusBarHelper statusBar = StatusBarHelper.with(MainActivity.this);
            statusBar.statusBarColor("#80000000");
            statusBar.init();
        } else {
            StatusBarHelper statusBar = StatusBarHelper.with(MainActivity.this);
            statusBar.statusBarColor("#FFFFFF");
            statusBar.init();
            guideLayout.setVisibility(View.GONE);
        }
        initViewPager();
        FloatingManager.getInstance().init(this);
        // Clicks are dropped when isFastClick reports a rapid repeat; otherwise the piggy-bank
        // config is fetched with open=true, so a successful reply opens
        // DailyCollectionCoinActivity.
        FloatingManager.getInstance().show(this, new FloatingClickListener() {
            @Override
            public void onClick() {
                if (isFastClick()) return;
                EventReporter.reportFloatingClick();
                loadPiggyBankConfig(true);
            }
        });
        // Tapping the withdrawal guide opens WithDrawActivity and hides the overlay for this
        // session only; its pref flag is not changed here.
        findViewById(com.grouphd.datijsb.R.id.fr_withdrawal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportClick("for_the_first_guide");
                Intent intent = new Intent(MainActivity.this, WithDrawActivity.class);
                startActivity(intent);
                withdrawalLayout.setVisibility(View.GONE);
            }
        });
        checkUpdate();
    }

    @Override
    protected void initData() {
        super.initData();
        // The back-ad loader is registered without auto-show, while the interstitial and rewarded
        // video start loading at once. All three share the key MainActivity's canonical name,
        // which maybeShowAd uses to look up the video.
        BackAdLoader backDialogTask = new BackAdLoader(this);
        backDialogTask.setAutoShow(false);
        BackAdManager.getInstance().register(MainActivity.class.getCanonicalName(), backDialogTask);
        InsertAdLoader insertScreenTask = new InsertAdLoader(this);
        insertScreenTask.load();
        InsertAdManager.getInstance().register(MainActivity.class.getCanonicalName(), insertScreenTask);
        RewardVideoAd videoTask = new RewardVideoAd(this, "your_placement_id");
        videoTask.load();
        RewardVideoCache.getInstance().register(MainActivity.class.getCanonicalName(), videoTask);
        PushManager.getInstance().init();
        // Registration here is paired with unregister in onDestroy; onPushEvent and onADEvent only
        // receive events in between.
        EventBus.getDefault().register(this);
        UserInfoManager.getInstance().refreshUserInfo();

    }

    /**
     * Fetches the update config and shows the update dialog only when the reply succeeds with code
     * 200, upgrade is 1 and the server version is newer. For example, newVersionNumber 12 with
     * installed version 11 shows the dialog, while 11 does nothing.
     */
    private void checkUpdate() {
        // Both guards return silently with only a log line: one when the HTTP helper rejects this
        // path, the other when no SDK unique ID exists yet.
        if (!EventInit.getInstance().getHttpCar().checkHttpAction("/play/update/config")) {
            LogUtil.log("BaseActivity", "请求挟制了？/play/update/config");
            return;
        }
        if (TextUtils.isEmpty(EventInit.getInstance().getSdkUid())) {
            LogUtil.log("BaseActivity", "唯一ID为空了!");
            return;
        }
        Map<String, Object> param = ParamsHelper.buildParams("/play/update/config");
        HeaderModel params = ParamsHelper.buildHeader(param);
        RequestBody body = ParamsHelper.buildBody(param);
        Observable<BaseModel<UpDataApkEntity>> detail = ApiManager.getApi(params).getUpdateConfig(body);
        ApiManager.getInstance().request(detail, new HttpCallback() {
            @Override
            public void onResult(Object result, boolean success, int code) {
                if (success) {
                    BaseModel model = (BaseModel) result;
                    if (model == null) {
                        return;
                    }
                    if (model.code != 200) {
                        return;
                    }
                    UpDataApkEntity apk = (UpDataApkEntity) model.data;
                    if (apk != null) {
                        if (apk.upgrade == 1) {
                            int currentVersion = AppUtils.getAppVersionCode();
                            LogUtil.log("版本号===", currentVersion + "");
                            if (apk.newVersionNumber > currentVersion) {
                                showUpdateDialog(apk);
                            }

                        }
                    }
                }
            }
        }, 1);
    }

    /**
     * Delivered on the main thread. The push page is shown only when AppStatus reports the app as
     * exited and the screen is on; any other combination drops the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        //push事件
        LogUtil.log("MainActivity", "onPushEvent");
        LogUtil.log("MainActivity", "isAppExit:" + AppStatus.get(this).isAppExit());
        LogUtil.log("MainActivity", "isScreenOn:" + AppStatus.get(this).isScreenOn(this));
        if (!AppStatus.get(this).isAppExit()) {
            return;
        }
        if (!AppStatus.get(this).isScreenOn(this)) {
            return;
        }
        PushManager.getInstance().show(this, PushActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onADEvent(AdEvent event) {
        if (event != null) {
            //广告事件
            event.getData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A swipe restyles the bar here. A tab click also calls selectTab before setCurrentItem, so
     * when the page changes, the styling and tab report run once from the click and once from this
     * callback.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes piggy-bank data without opening its page, and only while AppStatus does not
        // report the app as exited.
        if (!AppStatus.get(this).isAppExit()) {
            loadPiggyBankConfig(false);
        }
    }

    private void initViewPager() {
        Bundle args = new Bundle();
        args.putBoolean("key_show_add_icon", false);
        args.putBoolean("video_main_lazy_load", true);
        // Four argument bundles, all the same Bundle object, are handed over alongside three
        // fragments; how they are paired is up to MainPagerAdapter.
        Bundle[] arguments = {args, args, args, args};
        Fragment[] fragments = {new ChatFragment(), new GameFragment(), new MineFragment()};
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, arguments);
        if (viewPager != null) {
            // A limit of 3 covers both neighbours of any of the three pages, so no tab fragment is
            // destroyed when switching.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Styling and the chance of a rewarded video both come before the page switch; the ad check
     * runs on every click, even on the tab already shown.
     */
    public void clickChatView(View v) {
        if (viewPager != null) {
            selectTab(0);
            maybeShowAd();
            viewPager.setCurrentItem(0);
        }
    }

    public void clickGameView(View v) {
        if (viewPager != null) {
            selectTab(1);
            maybeShowAd();
            viewPager.setCurrentItem(1);
        }
    }

    public void clickMineView(View v) {
        if (viewPager != null) {
            selectTab(2);
            maybeShowAd();
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Restyles the bottom bar for tab index 0, 1 or 2: the chosen label gets color_333333 and a
     * selected icon, the others color_666666 and normal icons. Any other index does nothing.
     */
    private void selectTab(int type) {
        switch (type) {
            case 0:
                EventReporter.reportChatTab();
                chatLabel.setTextColor(getResources().getColor(R.color.color_333333));
                gameLabel.setTextColor(getResources().getColor(R.color.color_666666));
                mineLabel.setTextColor(getResources().getColor(R.color.color_666666));
                chatIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_speed_selected);
                gameIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_news_normal);
                mineIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_mine_normal);
                // The withdrawal guide appears only after the chat guide is dismissed (flag false)
                // and while its own flag still holds its default true. For example, the first
                // chat-tab visit after using the scan button shows it with a dark status bar,
                // while before that visit it stays hidden.
                if (!PrefsUtil.getBoolean("for_the_first_guide_chat", true) && PrefsUtil.getBoolean("for_the_first_guide_withdrawal", true)) {
                    withdrawalLayout.setVisibility(View.VISIBLE);
                    EventReporter.reportShow("for_the_first_guide_withdrawal");
                    StatusBarHelper statusBar = StatusBarHelper.with(MainActivity.this);
                    statusBar.statusBarColor("#80000000");
                    statusBar.init();
                } else {
                    StatusBarHelper statusBar = StatusBarHelper.with(MainActivity.this);
                    statusBar.statusBarColor("#FFFFFF");
                    statusBar.init();
                    withdrawalLayout.setVisibility(View.GONE);
                }
                break;
            case 1: {
                EventReporter.reportGameTab();
                // Leaving the chat tab hides both overlays before the bar colour changes, so no
                // half-transparent bar stays behind them.
                hideGuides();
                StatusBarHelper statusBar = StatusBarHelper.with(MainActivity.this);
                statusBar.statusBarColor("#F3F2F2");
                statusBar.init();
                chatLabel.setTextColor(getResources().getColor(R.color.color_666666));
                gameLabel.setTextColor(getResources().getColor(R.color.color_333333));
                mineLabel.setTextColor(getResources().getColor(R.color.color_666666));
                chatIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_speed_normal);
                gameIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_news_selected);
                mineIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_mine_normal);

                break;
            }
            case 2: {
                EventReporter.reportMineTab();
                hideGuides();
                StatusBarHelper statusBar = StatusBarHelper.with(MainActivity.this);
                statusBar.statusBarColor("#FFFFFF");
                statusBar.init();
                chatLabel.setTextColor(getResources().getColor(R.color.color_666666));
                gameLabel.setTextColor(getResources().getColor(R.color.color_666666));
                mineLabel.setTextColor(getResources().getColor(R.color.color_333333));
                chatIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_speed_normal);
                gameIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_news_normal);
                mineIcon.setImageResource(com.grouphd.datijsb.R.drawable.mobile_activity_main_mine_selected);
                break;
            }

        }
    }

    /**
     * Decides whether a tab click shows the cached rewarded video. It needs user info, a lapsed
     * delay window and a random draw that passes the user's rate.
     */
    private void maybeShowAd() {
        UserInfo info = UserInfoManager.getInstance().getUserInfo();
        if (info == null) {
            return;
        }
        long delayTime = info.getDelayTime();
        long updateTime = SystemUtil.getLastUpdateTime(MainActivity.this);
        LogUtil.log("XYZ", "delayTime:" + delayTime);
        LogUtil.log("XYZ", "updateTime:" + updateTime);
        // Both times are compared with System.currentTimeMillis, so they are taken as
        // milliseconds. For example, updateTime 1000 with delayTime 500 at now 1400 skips the ad,
        // while at 1600 the check goes on; an updateTime of 0 or less skips this window check.
        if (updateTime > 0 && updateTime + delayTime > System.currentTimeMillis()) {
            return;
        }
        int rate = info.getRate();
        // ratio is uniform in 1..100, so rate acts as a percentage: rate 30 passes for draws 1..30
        // (30%), rate 100 or more always passes, and rate 0 never does.
        int ratio = new Random().nextInt(100) + 1;
        LogUtil.log("XYZ", "rate:" + rate);
        LogUtil.log("XYZ", "ratio:" + ratio);
        if (rate > 0 && rate >= ratio) {
            RewardVideoAd videoTask = RewardVideoCache.getInstance().get(MainActivity.class.getCanonicalName());
            if (videoTask == null) {
                return;
            }
            if (videoTask.isReady()) {
                videoTask.show(MainActivity.this);
            } else {
                // When the video isn't ready, this click only starts a load; the video can show on
                // a later click once ready.
                videoTask.load();
            }
        }

    }

    /**
     * Hides only overlays that are currently visible and leaves their pref flags unchanged, so a
     * guide can show again later.
     */
    private void hideGuides() {
        if (withdrawalLayout != null && withdrawalLayout.getVisibility() == View.VISIBLE) {
            withdrawalLayout.setVisibility(View.GONE);
        }
        if (guideLayout != null && guideLayout.getVisibility() == View.VISIBLE) {
            guideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {
        // Resets the bar to the chat styling, which can also show the withdrawal guide through
        // selectTab(0).
        selectTab(0);
    }


    @Override
    public void onBackPressed() {
        hideGuides();
        // From any other tab, back jumps to the chat page without animation instead of counting
        // toward exit.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
        } else {
            long currentTime = System.currentTimeMillis();
            // The first press, or one more than 2000 ms after the previous press, only shows the
            // toast and records the time. For example, presses at 10000 and 11500 ms (gap 1500)
            // exit the app, while a press at 12500 ms (gap 2500) shows the toast again and
            // restarts the window.
            if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2 * 1000) {
                lastBackPressTime = currentTime;
                ToastUtils.showShort("再按一次退出应用");
            } else if (currentTime - lastBackPressTime <= 2 * 1000) {
                lastBackPressTime = currentTime;
                ToastUtils.cancel();
                AppManager.getInstance().exitApp(this);
                finish();
            }
        }
    }

    @Override
    public void onResult(Object t, boolean b, int code) {

    }

    @Override
    public void initListener() {

    }

    /**
     * Fetches the piggy-bank config and on a code-200 reply stores whether today's reward was
     * received (1 is true, any other value false) and today's coin. It then posts PiggyBankEvent
     * so subscribers can refresh, and opens the collection page only when open is true. Failed or
     * empty replies change nothing and show nothing.
     */
    private void loadPiggyBankConfig(boolean open) {
        if (!EventInit.getInstance().getHttpCar().checkHttpAction("/play/piggybank/config")) {
            LogUtil.log("BaseActivity", "请求挟制了？/play/piggybank/config");
            return;
        }
        if (TextUtils.isEmpty(EventInit.getInstance().getSdkUid())) {
            LogUtil.log("BaseActivity", "唯一ID为空了!");
            return;
        }
        Map<String, Object> param = ParamsHelper.buildParams("/play/piggybank/config");
        HeaderModel params = ParamsHelper.buildHeader(param);
        RequestBody body = ParamsHelper.buildBody(param);
        Observable<BaseModel<PiggyBankConfigEntity>> detail = ApiManager.getApi(params).getPiggyBankConfig(body);
        ApiManager.getInstance().request(detail, new HttpCallback() {
            @Override
            public void onResult(Object result, boolean success, int code) {
                if (success) {
                    BaseModel model = (BaseModel) result;
                    if (model == null) {
                        return;
                    }
                    if (model.code != 200) {
                        return;
                    }
                    PiggyBankConfigEntity data = (PiggyBankConfigEntity) model.data;
                    if (data != null) {
                        if (data.getHasReceived() == 1) {
                            PrefsUtil.putBoolean("pig_has_received", true);
                        } else {
                            PrefsUtil.putBoolean("pig_has_received", false);
                        }
                        PrefsUtil.put("pig_today_coin", data.getTodayCoin());
                        EventBus.getDefault().post(new PiggyBankEvent());
                        if (open) {
                            openActivity(MainActivity.this, DailyCollectionCoinActivity.class);
                        }

                    }
                }
            }
        }, 1);
    }

    /**
     * No dialog is shown without a download URL. Confirming starts VersionUpdateActivity with the
     * URL and type "apk", and forcedUpgrade 1 makes the dialog forced.
     */
    private void showUpdateDialog(UpDataApkEntity apk) {
        if (StringUtil.isEmpty(apk.downUrl)) {
            return;
        }

        UpdateDialog dialogFragment =
                new UpdateDialog(MainActivity.this, apk.title, apk.content, () -> {
                    Intent intent = new Intent(MainActivity.this,
                            VersionUpdateActivity.class);
                    intent.putExtra("url", apk.downUrl);
                    intent.putExtra("type", "apk");
                    startActivity(intent);
                });
        dialogFragment.setForced(apk.forcedUpgrade == 1);
        dialogFragment.show();
    }



}
