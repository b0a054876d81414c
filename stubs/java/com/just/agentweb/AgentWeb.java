// Stand-in for AgentWeb (not served here): the builder puts a real android.webkit.WebView (with a thin
// progress bar and, on a main-frame error, the given error layout) into the given parent, installs the
// given WebViewClient / WebChromeClient and settings, and loads the URL given to go().
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Puts a FrameLayout holding a new WebView into the builder's parent view, with an optional thin
 * horizontal progress bar at the top that hides once progress reaches 100. The chain goes with,
 * setAgentWebParent, useDefaultIndicator, then createAgentWeb, which adds the views at once. The
 * first ready or go call applies the settings, installs the clients and the downloader, and wires
 * the clients back to this object. go then hides any error layout and loads the URL. A main-frame
 * load error shows the inflated error layout, and tapping it reloads the page.
 */
public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    private final Activity activity;
    private final CommonBuilder config;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private View errorView;
    private boolean ready;

    private AgentWeb(CommonBuilder config) {
        this.config = config;
        this.activity = config.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.indicatorEnabled) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (config.indicatorColor != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                indicator.setProgressTintList(ColorStateList.valueOf(config.indicatorColor));
            }
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.indicatorHeightDp,
                    activity.getResources().getDisplayMetrics());
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        config.parent.addView(frame, config.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return config.permissionInterceptor;
    }

    Activity getActivity() {
        return activity;
    }

    DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return config.openOtherPageWays;
    }

    boolean isInterceptUnknownUrl() {
        return config.interceptUnknownUrl;
    }

    /** Applies the settings and installs the clients and the downloader, once. */
    private AgentWeb ready() {
        if (ready) {
            return this;
        }
        ready = true;
        AbsAgentWebSettings settings = config.settings != null ? config.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        settings.bindAgentWeb(this);

        android.webkit.WebViewClient client = config.webViewClient != null ? config.webViewClient : new WebViewClient();
        if (client instanceof MiddlewareWebClientBase) {
            ((MiddlewareWebClientBase) client).agentWeb = this;
        }
        android.webkit.WebChromeClient chrome = config.webChromeClient != null ? config.webChromeClient : new WebChromeClient();
        if (chrome instanceof WebChromeClient) {
            ((WebChromeClient) chrome).agentWeb = this;
        }
        settings.setWebViewClient(webView, client);
        settings.setWebChromeClient(webView, chrome);
        settings.setDownloader(webView, new DefaultDownloadImpl(activity, webView, config.permissionInterceptor));
        return this;
    }

    private AgentWeb go(String url) {
        ready();
        hideErrorPage();
        webView.loadUrl(url);
        return this;
    }

    void setProgress(int progress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Covers the WebView with the error layout; tapping it (or its given view) loads the page again. */
    void showErrorPage() {
        if (config.errorLayoutId == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(config.errorLayoutId, frame, false);
            View clickView = config.errorClickViewId == -1 ? errorView : errorView.findViewById(config.errorClickViewId);
            if (clickView == null) {
                clickView = errorView;
            }
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    webView.reload();
                }
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    private void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            if (parent == null) {
                throw new NullPointerException("ViewGroup is null, please check your parameters");
            }
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private static final int DEFAULT_HEIGHT_DP = 2;

        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(-1, DEFAULT_HEIGHT_DP);
        }

        /** color -1 for the theme's; height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.indicatorEnabled = true;
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp > 0 ? heightDp : DEFAULT_HEIGHT_DP;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        boolean indicatorEnabled;
        int indicatorColor = -1;
        int indicatorHeightDp;
        AbsAgentWebSettings settings;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        int errorLayoutId;
        int errorClickViewId = -1;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        boolean interceptUnknownUrl;
        PermissionInterceptor permissionInterceptor;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams != null ? layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        /** Settings other than an AbsAgentWebSettings are applied to the WebView only. */
        public CommonBuilder setAgentWebWebSettings(final IAgentWebSettings agentWebSettings) {
            if (agentWebSettings instanceof AbsAgentWebSettings) {
                settings = (AbsAgentWebSettings) agentWebSettings;
            } else if (agentWebSettings != null) {
                settings = new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        return agentWebSettings.toSetting(webView);
                    }
                };
            }
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** errorLayoutId shows when the main frame fails; clickViewId (-1: the whole layout) reloads. */
        public CommonBuilder setMainFrameErrorView(int errorLayoutId, int clickViewId) {
            this.errorLayoutId = errorLayoutId;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links to other apps that no installed app takes are not loaded in the WebView. */
        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            agentWeb.ready();
            return this;
        }

        public AgentWeb go(String url) {
            return agentWeb.go(url);
        }
    }
}
