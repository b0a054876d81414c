// Stand-in for the Downloader library (not served here): start and end of a download; called on the
// main thread.
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    /** The server answered: its content type, disposition and length (-1 when unknown). */
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /**
     * @param throwable null on success, else why the download failed
     * @param path      the file's Uri on success, null on failure
     * @return true when the app handled the file itself (no automatic opening)
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
