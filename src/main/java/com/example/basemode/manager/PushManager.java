/*
 * Registers one screen-on receiver on the application and turns each broadcast into a PushEvent on
 * the default EventBus. init is guarded, so repeated calls register only once per application
 * instance. show starts a page with FLAG_ACTIVITY_NEW_TASK.
 */
package com.example.basemode.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.basemode.App;
import com.example.basemode.event.PushEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts PushEvent each time the screen turns on, and opens the push page.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context registeredOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Comparing against App.get keeps a second init from registering a second receiver, which
        // would post every event twice.
        if (registeredOn == App.get()) {
            return;
        }
        registeredOn = App.get();
        // Registered in code because the system delivers ACTION_SCREEN_ON only to receivers
        // registered at runtime.
        registeredOn.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(new PushEvent());
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    public void show(Activity activity, Class<? extends Activity> page) {
        activity.startActivity(new Intent(activity, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
