/*
 * Drives the launched main screen through its tabs, guides, screen-on broadcast, back presses and
 * home video. The three arrays share one index per tab (0 chat, 1 game, 2 mine), which
 * assertSelected uses to check every label colour and icon at once. Each test starts from
 * launchMain, so the user's info from the backend is in place before any click.
 */
package com.example.basemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.basemode.account.UserInfoManager;
import com.example.basemode.event.AdEvent;
import com.example.basemode.activity.chat.ChatRegionMessageActivity;
import com.example.basemode.activity.push.PushActivity;
import com.example.basemode.activity.withdraw.WithDrawActivity;
import com.example.basemode.ad.reward.RewardVideoAd;
import com.example.basemode.ad.reward.RewardVideoCache;
import com.grouphd.datijsb.R;
import com.hongbao.mclibrary.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    private static final int[] LABELS = {R.id.tv_activity_chat, R.id.tv_activity_game, R.id.tv_activity_mine};
    private static final int[] ICONS = {R.id.img_activity_chat, R.id.img_activity_game, R.id.img_activity_mine};
    /**
     * Icon drawables are named mobile_activity_main_<name>_selected or _normal. For tab 1
     * selected, that is mobile_activity_main_news_selected.
     */
    private static final String[] ICON_NAMES = {"speed", "news", "mine"};

    @Test
    public void launcherOpensHomeWithThreeTabPages() throws Exception {
        MainActivity main = launchMain();
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        // The backend's user comes back with rate 100, which the video test relies on.
        assertEquals(100, UserInfoManager.getInstance().getUserInfo().getRate());
        // Only checks that handling an ad event on the live screen doesn't throw.
        main.onADEvent(new AdEvent());
    }

    @Test
    public void tapOrSwipeStylesExactlyThatTab() throws Exception {
        MainActivity main = launchMain();
        ViewPager pager = main.findViewById(R.id.view_pager_main);
        for (int tab : new int[]{2, 1, 0}) {
            ((View) main.findViewById(LABELS[tab]).getParent()).performClick();
            assertEquals(tab, pager.getCurrentItem());
            assertSelected(main, tab);
        }
        for (int tab : new int[]{1, 2, 0}) {
            // Setting the page directly, as a swipe does, must restyle the tabs just as a tap
            // does.
            pager.setCurrentItem(tab);
            assertSelected(main, tab);
        }
    }

    private static void assertSelected(MainActivity main, int selected) {
        for (int tab = 0; tab < 3; tab++) {
            boolean on = tab == selected;
            assertEquals(main.getColor(on ? R.color.color_333333 : R.color.color_666666), ((TextView) main.findViewById(LABELS[tab])).getCurrentTextColor());
            String icon = "mobile_activity_main_" + ICON_NAMES[tab] + (on ? "_selected" : "_normal");
            // The drawable is matched by the resource id it was created from, looked up by name.
            assertEquals(main.getResources().getIdentifier(icon, "drawable", main.getPackageName()),
                    shadowOf(((ImageView) main.findViewById(ICONS[tab])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void guidesShowByTheirFlagsAndOpenRegionChatAndWithdraw() throws Exception {
        MainActivity main = launchMain();
        // The first guide's layout id comes from com.xyz.event.R.
        View guide = main.findViewById(com.xyz.event.R.id.layout);
        View withdrawalGuide = main.findViewById(R.id.layout_withdrawal);
        assertEquals(View.VISIBLE, guide.getVisibility());
        main.clickChatView(null);
        assertEquals("not before the chat guide is done", View.GONE, withdrawalGuide.getVisibility());

        main.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult chat = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChatRegionMessageActivity.class.getName(), chat.intent.getComponent().getClassName());
        // The chat screen is started for a result with request code 1024, and the guide hides as
        // it opens.
        assertEquals(1024, chat.requestCode);
        assertEquals(View.GONE, guide.getVisibility());

        // Even a cancelled result from the chat screen brings up the withdrawal guide.
        shadowOf(main).receiveResult(chat.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, withdrawalGuide.getVisibility());
        main.findViewById(R.id.fr_withdrawal).performClick();
        assertEquals(WithDrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, withdrawalGuide.getVisibility());

        // A second launch in the same test keeps the saved flags, so the first guide stays hidden
        // and a chat tap shows the withdrawal guide at once.
        MainActivity restarted = launchMain();
        assertEquals(View.GONE, restarted.findViewById(com.xyz.event.R.id.layout).getVisibility());
        restarted.clickChatView(null);
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.layout_withdrawal).getVisibility());
        // With this flag false, a chat tap leaves the withdrawal guide hidden.
        PrefsUtil.putBoolean("for_the_first_guide_withdrawal", false);
        restarted.clickChatView(null);
        assertEquals(View.GONE, restarted.findViewById(R.id.layout_withdrawal).getVisibility());
    }

    @Test
    public void screenOnOpensPushOnlyWithAppInBackground() throws Exception {
        MainActivity main = launchMain();
        // The screen reports as on. With the app in the foreground, settling must start nothing.
        shadowOf((PowerManager) main.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        ((ActivityController<?>) controllers.get(0)).pause().stop();
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(PushActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void backReturnsToChatThenExitsOnSecondPressWithin2s() throws Exception {
        MainActivity main = launchMain();
        main.clickGameView(null);
        main.onBackPressed();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem());
        assertEquals(0, ShadowToast.shownToastCount());

        // The second press, now on tab 0, shows the exit prompt instead of leaving.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Waiting past 2 seconds makes the next press count as a first press again.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // A press within 2 seconds of the last prompt finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabTapShowsHomeVideoByUserRate() throws Exception {
        MainActivity main = launchMain();
        // The home video is cached under MainActivity's canonical name, and the test waits for it
        // to load.
        RewardVideoAd video = RewardVideoCache.getInstance().get(MainActivity.class.getCanonicalName());
        until(video::isReady);

        main.clickGameView(null);
        assertFalse("rate 100 shows the ready video", video.isReady());
        main.clickMineView(null);
        // A video that was shown loads again, so it becomes ready before the next check.
        until(video::isReady);

        // rate is changed on the live UserInfo object, so the next tap sees 0 without a relaunch.
        UserInfoManager.getInstance().getUserInfo().rate = 0;
        main.clickChatView(null);
        assertTrue("rate 0 never shows it", video.isReady());
    }
}
