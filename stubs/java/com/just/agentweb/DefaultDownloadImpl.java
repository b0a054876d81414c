// Stand-in for AgentWeb (not served here): the WebView's DownloadListener; a download the page starts
// becomes a Downloader ResourceRequest (createResourceRequest) that is then queued (taskEnqueue).
// Subclasses replace either step.
package com.just.agentweb;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;

public class DefaultDownloadImpl implements DownloadListener {
    /** The file goes to the app's own storage, which needs no permission. */
    private static final String[] NO_PERMISSIONS = new String[0];

    private final Activity activity;
    private final WebView webView;
    private final PermissionInterceptor permissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
        this.webView = webView;
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (permissionInterceptor != null && permissionInterceptor.intercept(url, NO_PERMISSIONS, "download")) {
            return;
        }
        ResourceRequest request = createResourceRequest(url);
        if (userAgent != null && userAgent.length() > 0) {
            request.addHeader("User-Agent", userAgent);
        }
        taskEnqueue(request);
    }

    protected ResourceRequest createResourceRequest(String url) {
        return DownloadImpl.getInstance().with(activity.getApplicationContext()).url(url);
    }

    protected void taskEnqueue(ResourceRequest resourceRequest) {
        resourceRequest.enqueue(new DownloadListenerAdapter());
    }
}
