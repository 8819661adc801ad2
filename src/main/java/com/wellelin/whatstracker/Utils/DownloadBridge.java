package com.wellelin.whatstracker.Utils;

import android.content.Context;

import app.download.MediaDownloader;

/**
 * The web client screen's "Downloader" JavaScript interface: the app's MediaDownloader (blob data
 * from buildBlobScript saved to Downloads/&lt;app name&gt;/&lt;folder&gt;/WAWEB_*.ext) under the
 * name the screen registers.
 */
public class DownloadBridge extends MediaDownloader {
    public DownloadBridge(Context context) {
        super(context);
    }
}
