/*
 * Checks the update flow against the backend's update record: the dialog a launch brings up, its
 * forced form, the download screen it starts, and that screen's failure text. Dialogs are found
 * through Robolectric's latest-dialog record, so each check reads whichever dialog appeared last.
 */
package com.example.basemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hongbao.mclibrary.activity.VersionUpdateActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateTest extends AppTest {

    private static AlertDialog awaitDialog() throws InterruptedException {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionDialogConfirmDownloadsAndStartsInstall() throws Exception {
        MainActivity main = launchMain();
        AlertDialog dialog = awaitDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了已知问题", shadowOf(dialog).getMessage().toString());
        // An optional update can be dismissed and shows a later button.
        assertTrue("optional", shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent update = nextStarted(main);
        assertEquals(VersionUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("apk", update.getStringExtra("type"));

        // Opening the started intent runs the real download against the backend. The install
        // intent only shows up after the whole file is written.
        VersionUpdateActivity download = open(update);
        Intent install = nextStarted(download);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is "update." followed by the type extra.
        assertEquals(50000, new File(download.getCacheDir(), "update.apk").length());
    }

    @Test
    public void noDialogForSameVersionNoUpgradeOrNoUrlAndForcedOneStays() throws Exception {
        // Each change to this record is picked up by the next launch.
        JsonObject update = serverState().getAsJsonObject("update");
        update.addProperty("newVersionNumber", 1);
        launchMain();
        update.addProperty("newVersionNumber", 2);
        update.addProperty("upgrade", 0);
        launchMain();
        update.addProperty("upgrade", 1);
        update.addProperty("downUrl", "");
        launchMain();
        // Settling gives the last launch time to answer before the check that none of the three
        // launches showed a dialog.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        update.addProperty("downUrl", "/download/app.apk");
        update.addProperty("forcedUpgrade", 1);
        launchMain();
        AlertDialog forced = awaitDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void failedDownloadSaysSoAndInstallsNothing() throws Exception {
        // The URL is server_url followed by a path the backend has no file for, so the response
        // isn't 200.
        VersionUpdateActivity download = open(new Intent(App.get(), VersionUpdateActivity.class)
                .putExtra("url", App.get().getString(com.grouphd.datijsb.R.string.server_url) + "download/missing.apk")
                .putExtra("type", "apk"));
        // The activity's only view is its progress TextView, which is the first child of the
        // content frame.
        TextView progress = (TextView) ((ViewGroup) download.findViewById(android.R.id.content)).getChildAt(0);
        until(() -> "下载失败".contentEquals(progress.getText()));
        assertNull(shadowOf(download).getNextStartedActivity());
    }
}
