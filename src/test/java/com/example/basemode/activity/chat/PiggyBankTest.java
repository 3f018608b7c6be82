/*
 * Covers the daily piggy bank screen opened from the home floating button. Collecting pays through
 * the backend, switches the button to tomorrow, and starts a countdown that stops with the screen.
 * It also checks refused, proxied and unreachable collects, and tests TimeCountdown,
 * ColorTextHelper and getTimeDiff on their own.
 */
package com.example.basemode.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.example.basemode.App;
import com.example.basemode.AppTest;
import com.example.basemode.MainActivity;
import com.example.basemode.account.UserInfoManager;
import com.example.basemode.activity.withdraw.WithDrawActivity;
import com.example.basemode.net.ApiManager;
import com.example.basemode.utils.span.ColorTextHelper;
import com.google.gson.JsonObject;
import com.grouphd.datijsb.R;
import com.hongbao.mclibrary.util.PrefsUtil;
import com.hongbao.mclibrary.util.TimeCountdown;
import com.hongbao.mclibrary.util.time.DateTimeUtil;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PiggyBankTest extends AppTest {

    private static String text(DailyCollectionCoinActivity pig, int id) {
        return ((TextView) pig.findViewById(id)).getText().toString();
    }

    private static String countdown(DailyCollectionCoinActivity pig) {
        // Joins the hour, minute and second texts. The test below expects the joined form to read
        // HH:MM:SS.
        return text(pig, R.id.tv_hour) + text(pig, R.id.tv_minute) + text(pig, R.id.tv_second);
    }

    @Test
    public void floatingButtonOpensPiggyBankWhoseCollectPaysAndCountsDown() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.floating_button).performClick();
        DailyCollectionCoinActivity pig = open(nextStarted(main));
        // The default is true, so passing proves a stored false.
        assertFalse(PrefsUtil.getBoolean("pig_has_received", true));
        assertEquals("1200", text(pig, R.id.tv_today_money));
        assertEquals("0.00", text(pig, R.id.tv_money_number));
        assertEquals("立即领取", text(pig, R.id.tv_has_btn));
        assertEquals(View.GONE, pig.findViewById(R.id.lly_time_div).getVisibility());

        pig.findViewById(R.id.lly_receive_div).performClick();
        // The button text changes once the backend's answer arrives, so the test waits for it.
        until(() -> text(pig, R.id.tv_has_btn).equals("明日可领"));
        JsonObject user = serverState().getAsJsonObject("user");
        assertEquals(1200, user.get("coin").getAsInt());
        // 1200 coins become 0.12 in money, at 10000 coins per unit.
        assertEquals("0.12", user.get("money").getAsString());
        assertEquals("0.12", UserInfoManager.getInstance().getMoney());
        assertEquals("0", text(pig, R.id.tv_today_money));
        assertEquals(View.VISIBLE, pig.findViewById(R.id.lly_time_div).getVisibility());

        // One looper second lets the first countdown tick fill the fields, and the next second
        // must change them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String shown = countdown(pig);
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(shown, countdown(pig));

        pig.findViewById(R.id.linear_withdrawal_div).performClick();
        assertEquals(WithDrawActivity.class.getName(), shadowOf(pig).getNextStartedActivity().getComponent().getClassName());
        pig.findViewById(R.id.im_icon_close).performClick();
        assertTrue(pig.isFinishing());
        // controllers.get(1) is the piggy bank, opened after main, and destroying it must stop its
        // countdown.
        controllers.get(1).destroy();
        shown = countdown(pig);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("no ticks once closed", shown, countdown(pig));
    }

    @Test
    public void refusedHijackedOrUnreachableCollectLeavesTheScreen() throws Exception {
        // Marking today as won makes the backend refuse the first collect.
        serverState().getAsJsonObject("piggyBank").addProperty("wonOn", LocalDate.now().toString());
        PrefsUtil.putBoolean("pig_has_received", false);
        DailyCollectionCoinActivity pig = open(new Intent(App.get(), DailyCollectionCoinActivity.class));
        pig.findViewById(R.id.lly_receive_div).performClick();
        settle();
        // With a proxy host set, checkHttpAction returns false, and the collect below must not pay
        // even though the backend now would.
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            serverState().getAsJsonObject("piggyBank").remove("wonOn");
            pig.findViewById(R.id.lly_receive_div).performClick();
            settle();
        } finally {
            // System properties are JVM-wide, so this is cleared even if a click throws, keeping
            // later tests unproxied.
            System.clearProperty("http.proxyHost");
        }
        // Neither attempt may switch the screen to its collected state or pay any coins.
        assertEquals("立即领取", text(pig, R.id.tv_has_btn));
        assertEquals(View.GONE, pig.findViewById(R.id.lly_time_div).getVisibility());
        assertEquals(0, serverState().getAsJsonObject("user").get("coin").getAsInt());

        Object[] unreachable = new Object[2];
        // A request whose observable fails with ConnectException must still call back, with
        // success false and the exception as the result.
        ApiManager.getInstance().request(Observable.error(new ConnectException()), (result, success, code) -> {
            unreachable[0] = result;
            unreachable[1] = success;
        }, 1);
        until(() -> unreachable[1] != null);
        assertEquals(false, unreachable[1]);
        assertTrue(unreachable[0] instanceof ConnectException);
    }

    @Test
    public void countdownRollsOverAndStopsAtZero() {
        // 3600 seconds less one is 0 hours, 59 minutes, 59 seconds.
        TimeCountdown hour = new TimeCountdown(1, 0, 0);
        hour.tick();
        assertEquals("00:59:59", hour.getHourText() + ":" + hour.getMinuteText() + ":" + hour.getSecondText());

        List<Integer> ticks = new ArrayList<>();
        TimeCountdown last = new TimeCountdown(0, 0, 1);
        // The handler records each message's what, and the first post fires after one second.
        last.start(new Handler(Looper.getMainLooper(), message -> ticks.add(message.what)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        last.tick();
        // The second tick finds 0 and leaves it there.
        last.tick();
        assertEquals(0, last.getSeconds());
        last.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After stop, three more seconds bring no further message, so only the first 322 arrives.
        assertEquals(Arrays.asList(322), ticks);
    }

    @Test
    public void colorTextColoursTheLastPieceAndTimeDiffSplitsTheSpan() {
        Spanned text = (Spanned) ColorTextHelper.from("每").setColor(Color.WHITE).append("观看").setColor(Color.YELLOW).create();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(Color.YELLOW, spans[1].getForegroundColor());
        // "观看" spans indexes 1 to 3, after the one-character "每".
        assertEquals(1, text.getSpanStart(spans[1]));
        assertEquals(3, text.getSpanEnd(spans[1]));

        // End minus start is 3690 seconds: 0 days, 3690 / 3600 = 1 hour, 90 / 60 = 1 minute, and
        // 30 seconds.
        int[] diff = DateTimeUtil.getTimeDiff("2026-12-15 22:58:30", "2026-12-16 00:00:00", DateTimeUtil.DEFAULT_PATTERN);
        assertEquals(Arrays.asList(1, 1, 30), Arrays.asList(diff[3], diff[4], diff[5]));
    }
}
