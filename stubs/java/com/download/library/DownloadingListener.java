// Stand-in for the Downloader library (not served here): progress of a download.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface DownloadingListener {

    /** Marks a callback that runs on the main thread (in this stand-in every callback does). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    /**
     * @param downloaded bytes received so far
     * @param length     total bytes, -1 when the server did not say
     * @param usedTime   milliseconds since the download started
     */
    void onProgress(String url, long downloaded, long length, long usedTime);
}
