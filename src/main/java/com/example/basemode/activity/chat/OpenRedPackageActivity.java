/*
 * Shows a red packet that is opened by watching a rewarded video. Tapping the open button disables
 * it, preloads an ad for the result page and plays a cached reward video, loading it first when it
 * is not ready. When the video closes, the button is hidden, the opening animation starts, and a
 * second later requestRedPackage posts the message id. Every reply ends on
 * ReceiveRedPackageSuccessActivity, but only a 200 reply with data also passes the received
 * entity. The animation field, the open button and activityRef are shared by the click handler,
 * the ad callbacks and the request callback.
 */
package com.example.basemode.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.d.b.AdData;
import c.a.d.b.AdError;

import com.example.basemode.MainActivity;
import com.example.basemode.ad.preload.AdPreloadCache;
import com.example.basemode.ad.preload.AdPreloader;
import com.example.basemode.ad.reward.RewardLoadListener;
import com.example.basemode.ad.reward.RewardVideoAd;
import com.example.basemode.ad.reward.RewardVideoCache;
import com.example.basemode.ad.reward.RewardVideoListener;
import com.example.basemode.base.BaseActivity;
import com.example.basemode.entity.ReceiveRedPackageEntity;
import com.example.basemode.model.BaseModel;
import com.example.basemode.net.ApiManager;
import com.example.basemode.net.ParamsHelper;
import com.example.netkreport.http.HttpCallback;
import com.example.netkreport.http.model.HeaderModel;
import com.example.netkreport.report.EventReporter;
import com.grouphd.datijsb.R;
import com.hongbao.mclibrary.app.AppSettings;
import com.hongbao.mclibrary.util.ImageLoadUtil;
import com.hongbao.mclibrary.util.LogUtil;
import com.xyz.event.EventInit;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class OpenRedPackageActivity extends BaseActivity {

    private ImageView animationView;
    private ImageView openButton;
    private AnimationDrawable animation;

    private String messageId;
    private String userName;
    private String userHeadUrl;
    private int inputType;

    /**
     * Puts the extras that initView reads back: the message id used by the claim request, the
     * sender's name and head URL, and an input type. An input type of 2 makes each closed video
     * add to the stored watch count.
     */
    public static void start(Context context, String messageId, String userName, String userHead, int inputType) {
        Intent intent = new Intent(context, OpenRedPackageActivity.class);
        intent.putExtra("message_id", messageId);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_head", userHead);
        intent.putExtra("input_type", inputType);
        context.startActivity(intent);
    }


    /**
     * Set in initView and passed to the video show and load calls.
     */
    private WeakReference<OpenRedPackageActivity> activityRef;

    //跳转领取结果页
    private void openSuccessPage() {
        // Result page without an entity. It stops the animation, re-enables the open button,
        // passes only the sender's name and head, and closes this screen.
        if (animation != null) {
            animation.stop();
        }
        if(openButton != null){
            openButton.setClickable(true);
        }

        Intent intent = new Intent(this, ReceiveRedPackageSuccessActivity.class);
        intent.putExtra("send_red_user_name", userName);
        intent.putExtra("send_red_user_head", userHeadUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Claims the red packet for messageId. A failed path check, an empty SDK uid or an empty
     * message id each make it return before any request, and in that case no result page is opened
     * from here.
     */
    private void requestRedPackage() {
        //校验数据
        boolean enableUri = EventInit.getInstance().getHttpCar().checkHttpAction("/play/hb/redpackage");
        if (!enableUri) {
            LogUtil.log("OpenRedPackageDialog", "请求挟制了？/play/hb/redpackage");
            return;
        }

        //检查唯一ID
        if (TextUtils.isEmpty(EventInit.getInstance().getSdkUid())) {
            LogUtil.log("OpenRedPackageDialog", "唯一ID为空了!");
            return;
        }

        if (TextUtils.isEmpty(messageId)) {
            return;
        }

        // The message id is the only extra parameter. It is merged into the params for the path,
        // which feed both the header and the body.
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);

        Map<String, Object> headerParams = ParamsHelper.buildParams("/play/hb/redpackage", params);
        HeaderModel baseHeaderModel = ParamsHelper.buildHeader(headerParams);
        RequestBody body = ParamsHelper.buildBody(headerParams);


        Observable<BaseModel<ReceiveRedPackageEntity>> objectObservable = ApiManager.getApi(baseHeaderModel).receiveRedPackage(body);
        ApiManager.getInstance().request(objectObservable, new HttpCallback() {
            @Override
            public void onResult(Object o, boolean isSuccess, int checkCode) {
                if (isSuccess) {
                    BaseModel<ReceiveRedPackageEntity> baseModel = (BaseModel<ReceiveRedPackageEntity>) o;
                    if (baseModel != null) {
                        // A non-200 code or missing data still leads to the result page, only
                        // without an entity.
                        if (baseModel.code != 200) {
                            openSuccessPage();
                            return;
                        }
                        ReceiveRedPackageEntity entity = baseModel.data;
                        if (entity == null) {
                            openSuccessPage();
                            return;
                        }


                        // Success repeats the cleanup of openSuccessPage, but the intent also
                        // carries the entity under "receive_red_package_entity".
                        if (animation != null) {
                            animation.stop();
                        }
                        if(openButton != null){
                            openButton.setClickable(true);
                        }
                        Intent intent = new Intent(OpenRedPackageActivity.this, ReceiveRedPackageSuccessActivity.class);
                        intent.putExtra("receive_red_package_entity", entity);
                        intent.putExtra("send_red_user_name", userName);
                        intent.putExtra("send_red_user_head", userHeadUrl);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
                // Reached when the call failed or the reply object is null.
                openSuccessPage();
            }
        }, 1);
    }


    private void showRewardAd() {
        //预加载
        final AdPreloader csjPreloading = new AdPreloader(this, "YOUR_PRELOAD_PLACEMENT_ID");
        // The preloader is started and stored in AdPreloadCache under
        // ReceiveRedPackageSuccessActivity's canonical name before any video is shown.
        csjPreloading.load();
        AdPreloadCache.getInstance().put(ReceiveRedPackageSuccessActivity.class.getCanonicalName(), csjPreloading);

        //激励视频
        final RewardVideoAd videoAd = RewardVideoCache.getInstance().get(MainActivity.class.getCanonicalName());
        // With no cached video the tap ends here, and the open button is clickable again.
        if (videoAd == null) {
            openButton.setClickable(true);
            return;
        }

        // The video comes from RewardVideoCache under MainActivity's canonical name. A ready video
        // is shown at once. Otherwise it is loaded and then shown from onLoaded, with the same
        // close handling but a different report source.
        if (videoAd.isReady()) {
            LogUtil.log("TAG", "缓存播放");
            videoAd.show(activityRef.get(), new RewardVideoListener() {
                @Override
                public void onPlayStart(AdData csjNativeExpressData) {

                }

                @Override
                public void onDeeplinkCallback(AdData csjNativeExpressData, boolean isValid) {

                }

                @Override
                public void onAdClosed(AdData csjData) {
                    // Input type 2 adds one to the watch count kept in AppSettings each time the
                    // video is closed.
                    if (inputType == 2) {
                        int watchCount = AppSettings.getInstance(OpenRedPackageActivity.this).getWatchCount() + 1;
                        AppSettings.getInstance(OpenRedPackageActivity.this).setWatchCount(watchCount);
                    }
                    openButton.setVisibility(View.GONE);

                    animationView.setVisibility(View.VISIBLE);

                    // The drawable of animationView has to be an AnimationDrawable for this cast.
                    // The field is kept so that openSuccessPage, the request callback and
                    // onDestroy can stop it.
                    animation = (AnimationDrawable) animationView.getDrawable();
                    animation.start();

                    // The claim request runs one second after the animation starts, and the video
                    // is then reloaded.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestRedPackage();
                        }
                    }, 1000);
                    videoAd.reload();
                }

                @Override
                public void onPlayEnd(AdData csjData) {

                }

                @Override
                public void onAdShow(AdData csjData) {
                    // This path reports with the source "preloading_open_red_package"; the load
                    // path uses "open_red_package".
                    EventReporter.reportAdShow("preloading_open_red_package", "YOUR_REWARD_PLACEMENT_ID");
                }

                @Override
                public void onAdClick(AdData csjData) {
                    EventReporter.reportAdClick("preloading_open_red_package", "YOUR_REWARD_PLACEMENT_ID");
                }

                @Override
                public void onPlayFailed(AdError error, AdData csjData) {

                }
            });
        } else {
            // Not ready: the load is reported, the video is loaded through activityRef, and
            // onLoaded shows it.
            LogUtil.log("TAG", "加载播放");
            EventReporter.reportAdLoad("open_red_package", "YOUR_REWARD_PLACEMENT_ID");
            videoAd.load(activityRef.get(), new RewardLoadListener() {
                @Override
                public void onLoaded() {
                    LogUtil.log("TAG", "onRewardedVideoAdLoaded");
                    EventReporter.reportAdLoaded("open_red_package", "YOUR_REWARD_PLACEMENT_ID");
                    //视频广告
                    videoAd.show(activityRef.get(), new RewardVideoListener() {
                        @Override
                        public void onPlayStart(AdData csjNativeExpressData) {

                        }

                        @Override
                        public void onDeeplinkCallback(AdData csjNativeExpressData, boolean isValid) {

                        }

                        @Override
                        public void onAdClosed(AdData csjData) {
                            // Same close handling as the ready path: count the watch for input
                            // type 2, swap the button for the animation, request after one second
                            // and reload the video.
                            if (inputType == 2) {
                                int watchCount = AppSettings.getInstance(OpenRedPackageActivity.this).getWatchCount() + 1;
                                AppSettings.getInstance(OpenRedPackageActivity.this).setWatchCount(watchCount);
                            }
                            openButton.setVisibility(View.GONE);
                            animationView.setVisibility(View.VISIBLE);

                            animation = (AnimationDrawable) animationView.getDrawable();
                            animation.start();

                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestRedPackage();
                                }
                            }, 1000);
                            videoAd.reload();
                        }

                        @Override
                        public void onPlayEnd(AdData csjData) {

                        }

                        @Override
                        public void onAdShow(AdData csjData) {
                            EventReporter.reportAdShow("open_red_package", "YOUR_REWARD_PLACEMENT_ID");
                        }

                        @Override
                        public void onAdClick(AdData csjData) {
                            EventReporter.reportAdClick("open_red_package", "YOUR_REWARD_PLACEMENT_ID");
                        }

                        @Override
                        public void onPlayFailed(AdError error, AdData csjData) {

                        }
                    });
                }

                @Override
                public void onFailed(AdError error) {
                    // On a load failure no video plays; after one second openSuccessPage opens the
                    // result page without an entity.
                    LogUtil.log("TAG", "onRewardedVideoAdFailed");
                    EventReporter.reportAdLoadFailed("open_red_package", "YOUR_REWARD_PLACEMENT_ID", error.getMessage());
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openSuccessPage();
                        }
                    }, 1000);
                }
            });
        }
    }


    @Override
    public void initView() {
        // Reads the extras written by start. The input type defaults to 0 when absent, and that
        // value does not add to the watch count.
        messageId = getIntent().getStringExtra("message_id");
        userName = getIntent().getStringExtra("user_name");
        userHeadUrl = getIntent().getStringExtra("user_head");
        inputType = getIntent().getIntExtra("input_type", 0);

        // Set before the open button gets its listener, because showRewardAd reads it on the tap.
        activityRef = new WeakReference<>(this);

        TextView userNikeName = findViewById(R.id.tv_user_nike_name);
        ImageView userHeadImage = findViewById(R.id.im_user_head_image);
        ImageView closeImage = findViewById(R.id.im_close_dialog);
        openButton = findViewById(R.id.im_open_red_btn);
        animationView = findViewById(R.id.im_open_red_anime);

        //点击关闭
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //打开红包
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks repeat taps while the ad and request run. openSuccessPage, the entity
                // path and a missing video make it clickable again.
                openButton.setClickable(false);
                EventReporter.reportOpenRedPackageClick();
                showRewardAd();
            }
        });

        userNikeName.setText(userName);
        ImageLoadUtil.load(this, userHeadUrl, userHeadImage);

        //关闭按钮延迟显示
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 3000 ms after initView. The close image's listener is already set, so it
                // works as soon as it appears.
                closeImage.setVisibility(View.VISIBLE);
            }
        }, 3000);

        // The button starts clickable, and the tap handler turns this off.
        openButton.setClickable(true);
    }

    /**
     * Stops the opening animation if it is still running and drops the reference, so the later
     * null checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animation != null) {
            if (animation.isRunning()) {
                animation.stop();
            }
            animation = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_red_pack;
    }

    @Override
    public void onResult(Object o, boolean isSuccess, int action) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
