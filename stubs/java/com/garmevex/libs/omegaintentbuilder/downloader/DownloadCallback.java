// Stand-in for com.garmevex.libs.omegaintentbuilder.downloader.DownloadCallback: told on the main
// thread when the shared files are downloaded (success is false if any download failed).
package com.garmevex.libs.omegaintentbuilder.downloader;

import com.garmevex.libs.omegaintentbuilder.interfaces.IntentHandler;

public interface DownloadCallback {
    void onDownloaded(boolean success, IntentHandler intentHandler);
}
