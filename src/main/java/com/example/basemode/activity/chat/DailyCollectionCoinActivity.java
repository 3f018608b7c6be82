/*
 * Shows the piggy bank screen where the user claims a daily reward and then waits out a countdown
 * to the next day. initView reads the stored received flag and today's coin count, then either
 * offers the claim action or starts the countdown. Tapping the receive area posts a request; a 200
 * reply with data stores the flag, updates the user's coin and money and starts the countdown.
 * startCountdown builds a TimeCountdown toward the next day and gives it tickHandler, which
 * advances it, redraws the hour, minute and second texts and restores the claim action at zero.
 * The countdown field is shared by these methods and stopped in onDestroy.
 */
package com.example.basemode.activity.chat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.basemode.account.UserInfoManager;
import com.example.basemode.activity.withdraw.WithDrawActivity;
import com.example.basemode.base.BaseActivity;
import com.example.basemode.entity.PiggyBankWinEntity;
import com.example.basemode.model.BaseModel;
import com.example.basemode.net.ApiManager;
import com.example.basemode.net.ParamsHelper;
import com.example.basemode.utils.span.ColorTextHelper;
import com.example.netkreport.http.HttpCallback;
import com.example.netkreport.http.model.HeaderModel;
import com.example.netkreport.report.EventReporter;
import com.grouphd.datijsb.R;
import com.hongbao.mclibrary.util.LogUtil;
import com.hongbao.mclibrary.util.PrefsUtil;
import com.hongbao.mclibrary.util.TimeCountdown;
import com.hongbao.mclibrary.util.time.DateTimeUtil;
import com.xyz.event.EventInit;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class DailyCollectionCoinActivity extends BaseActivity implements View.OnClickListener  {

    private ImageView closeIcon;
    private LinearLayout receiveDiv;
    private LinearLayout withdrawalDiv;
    private TextView actionText;
    /**
     * Loaded once in initView from the "pig_has_received" preference, defaulting to true, and used
     * only to pick which initial state the screen shows.
     */
    private boolean hasReceived;

    /**
     * Null until startCountdown runs. The handler ignores ticks while it is null, and
     * startCountdown stops the old instance before replacing it.
     */
    private TimeCountdown countdown;
    private LinearLayout timeLayout;

    /**
     * Hours, minutes and seconds left until the next day, computed in startCountdown and passed to
     * the TimeCountdown constructor.
     */
    private long countdownHour;
    private long countdownMinute;
    private long countdownSecond;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    /**
     * Coin count stored under "pig_today_coin", 0 when absent. It is shown as-is in todayMoneyText
     * until a successful claim sets that text to "0".
     */
    private int todayCoin;
    private TextView todayMoneyText;
    private TextView videoTipText;

    /**
     * Bound to the main looper, so its view updates run on the UI thread. It is the handler given
     * to countdown.start.
     */
    private Handler tickHandler = new Handler(Looper.getMainLooper()) {

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //倒计时刷新
            if(msg.what == 322 && countdown != null){
                // Only message code 322 is handled, and only while a countdown exists. The
                // countdown advances one step before the texts are read, so the labels show the
                // value after the tick; the hour and minute texts get a trailing colon.
                countdown.tick();

                hourText.setText(countdown.getHourText() + ":");
                minuteText.setText(countdown.getMinuteText() + ":");
                secondText.setText(countdown.getSecondText());
                // When all three parts are zero, the countdown stops and the screen returns to the
                // claim state: the tip and timer are hidden and the action text reads claim now.
                if(countdown.getSeconds() == 0 && countdown.getMinutes() == 0 && countdown.getHours() == 0){
                    countdown.stop();
                    videoTipText.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    actionText.setText("立即领取");
                }
            }
        }
    };

    /**
     * Claims today's piggy bank reward. It returns without a request when the path check fails or
     * the SDK uid is empty. Any reply other than a success with code 200 and non-null data leaves
     * the screen unchanged.
     */
    private void requestPiggyBankWin(){
        //校验数据
        boolean enableUri = EventInit.getInstance().getHttpCar().checkHttpAction("/play/piggybank/win");
        if(!enableUri){
            LogUtil.log("BaseActivity","请求挟制了？/play/piggybank/win");
            return;
        }

        //检查唯一ID
        if(TextUtils.isEmpty(EventInit.getInstance().getSdkUid())){
            LogUtil.log("BaseActivity","唯一ID为空了!");
            return;
        }

        // The params map built for the path feeds both the header and the request body.
        Map<String, Object> headerParams = ParamsHelper.buildParams("/play/piggybank/win");
        HeaderModel baseHeaderModel = ParamsHelper.buildHeader(headerParams);
        RequestBody body = ParamsHelper.buildBody(headerParams);

        Observable<BaseModel<PiggyBankWinEntity>> objectObservable = ApiManager.getApi(baseHeaderModel).piggyBankWin(body);
        ApiManager.getInstance().request(objectObservable, new HttpCallback() {
            @Override
            public void onResult(Object o, boolean isSuccess, int checkCode) {
                if(isSuccess){
                    BaseModel<PiggyBankWinEntity> baseModel = (BaseModel<PiggyBankWinEntity>) o;
                    if(baseModel != null){
                        if(baseModel.code == 200){
                            PiggyBankWinEntity entity = baseModel.data;
                            if(entity != null){
                                // Storing the flag makes the next initView open in the countdown
                                // state. The on-screen today amount is reset to "0", and the
                                // user's coin and money are replaced with the returned values.
                                PrefsUtil.putBoolean("pig_has_received", true);

                                videoTipText.setVisibility(View.VISIBLE);
                                timeLayout.setVisibility(View.VISIBLE);
                                videoTipText.setText("无需观看广告");
                                actionText.setText("明日可领");
                                todayMoneyText.setText("0");

                                UserInfoManager.getInstance().setCoin(entity.getCoin());
                                UserInfoManager.getInstance().setMoney(entity.getMoney());
                                startCountdown();
                            }

                        }
                    }
                }
            }
        },1);
    }



    /**
     * Takes the time from now until the next day from DateTimeUtil and reads hours, minutes and
     * seconds from indexes 3, 4 and 5 of the returned array.
     */
    private void startCountdown(){
        int[] times = DateTimeUtil.getTimeDiff(DateTimeUtil.getCurrentTime(), DateTimeUtil.getNextDayTime(), DateTimeUtil.DEFAULT_PATTERN);
        // Long.parseLong drops the zero padding again, so each value equals its array element: for
        // times[3] = 7 the string is "07" and the hour is 7; for 10 the string is "010" and the
        // hour is 10.
        countdownHour = Long.parseLong(times[3] > 10 ? times[3] + "" : "0" + times[3]);
        countdownMinute = Long.parseLong(times[4] > 10 ? times[4] + "" : "0" + times[4]);
        countdownSecond = Long.parseLong(times[5] > 10 ? times[5] + "" : "0" + times[5]);
        // Each call stops the running countdown and replaces the field with a new one.
        if (countdown != null) {
            countdown.stop();
        }
        countdown = new TimeCountdown(countdownHour, countdownMinute, countdownSecond);
        countdown.start(tickHandler);
    }



    /**
     * Handles the three views registered in initView. Close finishes the screen. The withdrawal
     * area reports a click with source "piggy_bank" and opens WithDrawActivity. The receive area
     * reports a click and requests the reward.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.im_icon_close:
                finish();
                break;
            case R.id.linear_withdrawal_div:
                EventReporter.reportWithdrawClick("piggy_bank");
                openActivity(DailyCollectionCoinActivity.this, WithDrawActivity.class);
                break;
            case R.id.lly_receive_div:
                EventReporter.reportPiggyBankReceiveClick();
                requestPiggyBankWin();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_collection_layout;
    }

    /**
     * Binds the views, registers this activity as their click listener, loads the stored state,
     * builds the coloured tip and then picks the initial state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        closeIcon = findViewById(R.id.im_icon_close);
        receiveDiv = findViewById(R.id.lly_receive_div);
        withdrawalDiv = findViewById(R.id.linear_withdrawal_div);
        TextView moneyText = findViewById(R.id.tv_money_number);
        TextView tipsText = findViewById(R.id.tv_tipes);
        todayMoneyText = findViewById(R.id.tv_today_money);
        videoTipText = findViewById(R.id.tv_video_tipe);
        timeLayout = findViewById(R.id.lly_time_div);
        actionText = findViewById(R.id.tv_has_btn);

        hourText = findViewById(R.id.tv_hour);
        minuteText = findViewById(R.id.tv_minute);
        secondText = findViewById(R.id.tv_second);

        receiveDiv.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        withdrawalDiv.setOnClickListener(this);

        // The received flag defaults to true, so with no stored value the screen starts in the
        // countdown state.
        hasReceived = PrefsUtil.getBoolean("pig_has_received", true);
        todayCoin = PrefsUtil.getInt("pig_today_coin", 0);
        todayMoneyText.setText("" + todayCoin);
        moneyText.setText(UserInfoManager.getInstance().getMoney());

        // The tip is built piece by piece, with the builder's colour switched between white and
        // #FFD908 around the appended phrases; the "\n" piece splits it into two lines.
        ColorTextHelper.Builder builder = ColorTextHelper.from("每");
        builder.setColor(Color.parseColor("#FFFFFF"));
        builder.append("观看一个视频");
        builder.setColor(Color.parseColor("#FFD908"));
        builder.append("，都会有一笔");
        builder.setColor(Color.parseColor("#FFFFFF"));
        builder.append("红包");
        builder.setColor(Color.parseColor("#FFD908"));
        builder.append("存入存钱罐，");
        builder.setColor(Color.parseColor("#FFFFFF"));
        builder.append("\n");
        builder.append("记得");
        builder.setColor(Color.parseColor("#FFFFFF"));
        builder.append("明天");
        builder.setColor(Color.parseColor("#FFD908"));
        builder.append("来领哦！");
        builder.setColor(Color.parseColor("#FFFFFF"));

        tipsText.setText(builder.create());

        // Received: show the tip, the timer and the tomorrow text, then start counting down.
        // Otherwise hide the tip and timer and offer the claim now action.
        if(hasReceived){
            videoTipText.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            videoTipText.setText("无需观看广告");
            actionText.setText("明日可领");
            startCountdown();
        }else{
            videoTipText.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            actionText.setText("立即领取");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResult(Object o, boolean isSuccess, int action) {

    }

    @Override
    public void initListener() {

    }

    /**
     * Apart from reaching zero or being replaced in startCountdown, this is the only place the
     * countdown is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.stop();
        }
    }
}
