/*
 * Drives the red-packet flow end to end: a packet is opened in OpenRedPackageActivity and its open
 * button is tapped. The Intent or page that follows is then checked against the watch count, the
 * preloaded result-page ad and the backend's message state. Each test first launches MainActivity
 * and, where a video is wanted, waits for the reward video cached under VIDEO_KEY. Registering
 * another ad, or null, under that key changes what the next tap does.
 */
package com.example.basemode.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.basemode.AppTest;
import com.example.basemode.MainActivity;
import com.example.basemode.ad.preload.AdPreloadCache;
import com.example.basemode.ad.preload.AdPreloader;
import com.example.basemode.ad.reward.RewardVideoAd;
import com.example.basemode.ad.reward.RewardVideoCache;
import com.example.basemode.entity.ReceiveRedPackageEntity;
import com.grouphd.datijsb.R;
import com.hongbao.mclibrary.app.AppSettings;

import org.junit.Test;

public class RedPackageTest extends AppTest {
    /**
     * The RewardVideoCache key that the tests await and replace before tapping open.
     */
    private static final String VIDEO_KEY = MainActivity.class.getCanonicalName();

    /** Opens the packet, taps open and returns the result page's entity, if any. */
    private ReceiveRedPackageEntity claim(MainActivity main, String id, int type) throws Exception {
        OpenRedPackageActivity.start(main, id, "小红", null, type);
        // nextStarted yields the Intent that start() fired, and open turns it into the activity
        // under test.
        OpenRedPackageActivity open = open(nextStarted(main));
        open.findViewById(R.id.im_open_red_btn).performClick();
        // Gives null when the result Intent carries no entity, as when the packet was paid before.
        return (ReceiveRedPackageEntity) nextStarted(open).getSerializableExtra("receive_red_package_entity");
    }

    @Test
    public void regionChatPacketPlaysVideoThenShowsPaidAmount() throws Exception {
        MainActivity main = launchMain();
        // The method reference binds the ad fetched at this moment, so this waits for that one
        // instance to load before any tap.
        until(RewardVideoCache.getInstance().get(VIDEO_KEY)::isReady);
        main.findViewById(R.id.iv_scan).performClick();
        ChatRegionMessageActivity chat = open(nextStarted(main));
        LinearLayout list = chat.findViewById(R.id.lly_message_list);
        // Rows arrive asynchronously; row 1 is 小明's packet, the same message the backend shows as
        // paid at the end.
        until(() -> list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        OpenRedPackageActivity open = open(nextStarted(chat));
        assertEquals("小明", ((TextView) open.findViewById(R.id.tv_user_nike_name)).getText().toString());
        open.findViewById(R.id.im_open_red_btn).performClick();
        ImageView anime = open.findViewById(R.id.im_open_red_anime);
        assertEquals(View.VISIBLE, anime.getVisibility());
        assertTrue(((AnimationDrawable) anime.getDrawable()).isRunning());
        // The watch count is already 1 before the result page is opened, so the video was counted
        // during the tap.
        assertEquals(1, AppSettings.getInstance(open).getWatchCount());

        Intent resultPage = nextStarted(open);
        // The result page's ad is ready before that page exists; the assertFalse below shows that
        // opening the page used it up.
        AdPreloader preloaded = AdPreloadCache.getInstance().get(ReceiveRedPackageSuccessActivity.class.getCanonicalName());
        assertTrue(preloaded.isReady());
        ReceiveRedPackageSuccessActivity result = open(resultPage);
        assertEquals("0.50元", ((TextView) result.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("小明", ((TextView) result.findViewById(R.id.tv_user_nike_name)).getText().toString());
        assertFalse("the result page showed it", preloaded.isReady());
        ImageView head = result.findViewById(R.id.im_user_head_image);
        // The head image loads asynchronously, so the test waits rather than asserting at once.
        until(() -> head.getDrawable() != null);
        assertTrue(serverState().getAsJsonArray("messages").get(1).getAsJsonObject().has("paid"));
    }

    @Test
    public void packetPaysOnceAndOnlyType2CountsTheVideo() throws Exception {
        MainActivity main = launchMain();
        until(RewardVideoCache.getInstance().get(VIDEO_KEY)::isReady);
        assertEquals("0.30", claim(main, "m1", 1).amount);
        // A fresh ad replaces the one the first claim showed, so the second tap again has a video
        // to show.
        RewardVideoCache.getInstance().register(VIDEO_KEY, new RewardVideoAd(main, "your_placement_id"));
        // The backend pays a message only once, so the repeat claim of m1 starts a result page
        // with no entity.
        assertNull("loaded, shown, but paid already", claim(main, "m1", 1));
        // Both claims are type 1, and neither raised the watch count.
        assertEquals(0, AppSettings.getInstance(main).getWatchCount());
    }

    @Test
    public void videoLoadFailureOpensResultWithoutClaim() throws Exception {
        MainActivity main = launchMain();
        // With no ad registered, the button is still clickable after the tap, so the packet can be
        // opened again.
        RewardVideoCache.getInstance().register(VIDEO_KEY, null);
        OpenRedPackageActivity.start(main, "m1", "小红", null, 2);
        View button = open(nextStarted(main)).findViewById(R.id.im_open_red_btn);
        button.performClick();
        assertTrue("no video: open again", button.isClickable());
        // Per the test name, an empty placement id makes the load fail; the result page still
        // opens, but with no entity, m1 stays unpaid and no watch is counted.
        RewardVideoCache.getInstance().register(VIDEO_KEY, new RewardVideoAd(main, ""));
        assertNull(claim(main, "m1", 2));
        assertFalse(serverState().getAsJsonArray("messages").get(0).getAsJsonObject().has("paid"));
        assertEquals(0, AppSettings.getInstance(main).getWatchCount());
    }
}
