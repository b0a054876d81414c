package com.project.movement.view;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;
import com.project.movement.util.LogUtils;

/**
 * AgentWeb middleware client: URL loads and errors pass through to the next client in the chain;
 * subclasses override to filter them.
 */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logd("MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The base hands the request's URL to the String overload above.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
