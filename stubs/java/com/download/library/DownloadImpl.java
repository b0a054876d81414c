// Stand-in for the Downloader library (not served here): entry point; hands out ResourceRequests.
//   DownloadImpl.getInstance(context).url(url)[.target(file)]...enqueue(listener)
//   DownloadImpl.getInstance().with(context).url(url)...enqueue(listener)
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private volatile Context context;

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public static DownloadImpl getInstance(Context context) {
        if (context != null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    /** A new request downloading into context's storage. */
    public ResourceRequest with(Context context) {
        if (context == null) {
            throw new NullPointerException("context can not be null");
        }
        this.context = context.getApplicationContext();
        return new ResourceRequest(this.context);
    }

    /** A new request for url; needs getInstance(Context) or with(Context) to have been called. */
    public ResourceRequest url(String url) {
        if (context == null) {
            throw new IllegalStateException("call DownloadImpl.getInstance(context) first");
        }
        return new ResourceRequest(context).url(url);
    }
}
