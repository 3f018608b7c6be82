/*
 * Shows a bare TextView, then on a background thread streams the URL from the "url" extra into a
 * cache file named update plus the "type" extra, posting each percentage to that view. When the
 * stream ends it opens the system installer on the file through a FileProvider URI and closes
 * itself. Any IOException shows the failure text instead.
 */
package com.hongbao.mclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file at the "url" extra, of the "type" extra, showing its progress, then starts
 * its install.
 */
public class VersionUpdateActivity extends Activity {
    private TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressText = new TextView(this);
        setContentView(progressText);
        String url = getIntent().getStringExtra("url");
        // A "type" of "apk" gives update.apk in the cache directory, and a new download overwrites
        // it.
        File file = new File(getCacheDir(), "update." + getIntent().getStringExtra("type"));
        new Thread(() -> download(url, file)).start();
    }

    private void download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 ends the same way as a network error, before the file is
            // opened.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // total is -1 when the length is unknown, so the percent stays 0. With total
                    // 50000 and done 25000 it shows 50%.
                    String progress = "下载中 " + (total > 0 ? done * 100 / total : 0) + "%";
                    // View changes must run on the main thread, so each chunk's text is posted
                    // there.
                    runOnUiThread(() -> progressText.setText(progress));
                }
            }
            runOnUiThread(() -> install(file));
        } catch (IOException e) {
            runOnUiThread(() -> progressText.setText("下载失败"));
        }
    }

    private void install(File file) {
        // The authority must match a provider the app declares, and the read grant lets the
        // installer open the private cache file.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        finish();
    }
}
