// Stand-in for AgentWeb (not served here): base of AgentWeb's WebViewClients. It keeps links to other
// apps out of the WebView as the builder's open-other-page setting says, and shows the error page when
// the main frame fails to load.
package com.just.agentweb;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class MiddlewareWebClientBase extends android.webkit.WebViewClient {
    /** Set when the client is installed by AgentWeb; null for a client used on its own. */
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (agentWeb == null || DefaultWebClient.isWebScheme(url)) {
            return false;
        }
        return DefaultWebClient.handleOtherApp(agentWeb.getActivity(), url, agentWeb.getOpenOtherPageWays(),
                agentWeb.isInterceptUnknownUrl());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && agentWeb != null) {
            agentWeb.showErrorPage();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Older WebViews report only main-frame errors here.
        if (agentWeb != null) {
            agentWeb.showErrorPage();
        }
    }
}
