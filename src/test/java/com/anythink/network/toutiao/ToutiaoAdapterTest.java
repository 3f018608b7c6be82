/*
 * Robolectric tests for the rewarded-video and splash adapters. They load through the adapters,
 * idle the main looper so posted results arrive, and check the AdSlot fields that were built and
 * the listener calls. Every listener appends to one events list, so each test asserts the whole
 * sequence of successes and failure messages in order.
 */
package com.anythink.network.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import c.a.d.b.AdError;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.example.basemode.ad.reward.RewardLoadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final RewardLoadListener loadListener = new RewardLoadListener() {
        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onFailed(AdError error) {
            events.add(error.getMessage());
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loaderSetsExpressSizeOnlyForOneAndOrientationOnlyForOneAndTwo() {
        TTATRewardedVideoAdapter adapter = new TTATRewardedVideoAdapter();
        adapter.load(context, "slot", "user", loadListener);
        idle();
        AdSlot plain = adapter.ad.slot;
        // A plain load asks for one ad with the given code and user id and no express width.
        assertEquals(Arrays.asList("slot", "user", 1, 0f), Arrays.asList(plain.codeId, plain.userId, plain.adCount, plain.expressWidth));

        Map<String, Object> extras = new HashMap<>();
        extras.put("ad_orientation", "2");
        new g(adapter, context, "1", extras).run();
        idle();
        // The expected width is the screen width in pixels converted to dp.
        int widthDp = TTATRewardedVideoAdapter.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
        assertEquals(Arrays.asList((float) widthDp, 2), Arrays.asList(adapter.ad.slot.expressWidth, adapter.ad.slot.orientation));

        // With the Integer value 3, the next run leaves width and orientation both at 0.
        extras.put("ad_orientation", 3);
        new g(adapter, context, "2", extras).run();
        idle();
        assertEquals(Arrays.asList(0f, 0), Arrays.asList(adapter.ad.slot.expressWidth, adapter.ad.slot.orientation));
        // Each of the three loads reports success.
        assertEquals(Arrays.asList("loaded", "loaded", "loaded"), events);
    }

    @Test
    public void slotWithoutCodeIdFailsWithTheErrorsMessage() {
        TTATRewardedVideoAdapter adapter = new TTATRewardedVideoAdapter();
        // An empty code id fails with the message below and leaves nothing ready.
        adapter.load(context, "", "user", loadListener);
        idle();
        assertEquals(Arrays.asList("slot has no code id"), events);
        assertFalse(adapter.isReady());
    }

    @Test
    public void splashReportsLoadedErrorAndThrownLoad() {
        TTATSplashAdapter splash = new TTATSplashAdapter();
        TTATSplashAdapter.LoadListener listener = new TTATSplashAdapter.LoadListener() {
            @Override
            public void onLoaded() {
                events.add("loaded " + (splash.ad != null));
            }

            @Override
            public void onFailed(String code, String message) {
                events.add(code + " " + message);
            }
        };
        splash.load(context, "splash", listener);
        // Both loads are queued before a single idle, and their results arrive in call order.
        splash.load(context, "", listener);
        idle();
        // This TTAdNative throws from loadSplashAd, so the exception's message has to come back as
        // a failure rather than escape run.
        new h(splash, new AdSlot.Builder(), new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener rewardListener) {
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener splashListener, int timeout) {
                throw new IllegalStateException("no network");
            }
        }).run();
        assertEquals(Arrays.asList("loaded true", "40004 slot has no code id", " no network"), events);
    }
}
