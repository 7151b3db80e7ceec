// Stand-in for com.garmevex.libs.omegaintentbuilder.OmegaIntentBuilder: a share-intent builder that
// downloads the files it shares into cacheDir/shared (plain HttpURLConnection on a background
// thread), then hands an ACTION_SEND / ACTION_SEND_MULTIPLE with the text and the files (content
// URIs of the app's FileProvider, authority <package>.provider) to a chooser.
package com.garmevex.libs.omegaintentbuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.garmevex.libs.omegaintentbuilder.downloader.DownloadCallback;
import com.garmevex.libs.omegaintentbuilder.interfaces.IntentHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OmegaIntentBuilder {
    private OmegaIntentBuilder() {
    }

    public static ShareBuilder share() {
        return new ShareBuilder();
    }

    public static final class ShareBuilder {
        private String text;
        private final List<String> urls = new ArrayList<>();

        public ShareBuilder text(String text) {
            this.text = text;
            return this;
        }

        public ShareBuilder filesUrls(String... urls) {
            this.urls.addAll(Arrays.asList(urls));
            return this;
        }

        public void download(Context context, DownloadCallback callback) {
            final Context app = context.getApplicationContext();
            new Thread(() -> {
                File dir = new File(app.getCacheDir(), "shared");
                dir.mkdirs();
                List<Uri> uris = new ArrayList<>();
                List<String> types = new ArrayList<>();
                boolean success = true;
                for (int i = 0; i < urls.size(); i++) {
                    try {
                        URL url = new URL(urls.get(i));
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        try {
                            if (connection.getResponseCode() / 100 != 2) {
                                throw new IOException("HTTP " + connection.getResponseCode());
                            }
                            String name = new File(url.getPath()).getName();
                            File file = new File(dir, i + "_" + (name.isEmpty() ? "file" : name));
                            try (InputStream in = connection.getInputStream();
                                 OutputStream out = new FileOutputStream(file)) {
                                byte[] buffer = new byte[8192];
                                int n;
                                while ((n = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, n);
                                }
                            }
                            uris.add(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file));
                            String type = connection.getContentType();
                            types.add(type == null ? "*/*" : type.split(";")[0].trim());
                        } finally {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                }
                final boolean done = success;
                final IntentHandler handler = () -> startChooser(context, uris, types);
                new Handler(Looper.getMainLooper()).post(() -> callback.onDownloaded(done, handler));
            }).start();
        }

        private void startChooser(Context context, List<Uri> uris, List<String> types) {
            Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (uris.isEmpty()) {
                intent.setType("text/plain");
            } else {
                boolean sameType = types.stream().distinct().count() == 1;
                intent.setType(sameType ? types.get(0) : "*/*");
                if (uris.size() == 1) {
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Intent chooser = Intent.createChooser(intent, null);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        }
    }
}
