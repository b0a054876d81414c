/*
 * Shows the user agreement or the privacy policy, chosen by proStatus: "1" picks string xieyi2 or
 * the privacy-policy page, and any other value, null included, picks xieyi1 or the user-agreement
 * page. On the "yyb" channel the text comes from string resources inside nested_scrollview. On
 * every other channel that view is hidden, and setWebInfo builds an AgentWeb inside xieyiLayout,
 * using mWebViewClientsty for loads and getSettings for downloads. initData reads proStatus, so
 * injection has to happen before it runs. onDestroy tears down the WebView only if one was built.
 */
package com.project.movement.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.project.movement.R;
import com.project.movement.appconfig.ChannelUtil;
import com.project.movement.base.BaseActivity;
import com.project.movement.util.AppUtils;
import com.project.movement.util.LogUtils;
import com.project.movement.view.MiddlewareWebViewClient;

import java.util.HashMap;

@Route(path = "/mine/ProtocolActivity")
public class ProtocolActivity extends BaseActivity {
    /**
     * Package-private so the injector in this package can assign it; stays null when no extra is
     * supplied.
     */
    String proStatus;
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.user_protocol_user_tv)
    TextView user_protocol_user_tv;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nested_scrollview;
    @BindView(R.id.protocol_layout)
    LinearLayout xieyiLayout;

    /**
     * Only assigned on the web path in initData, so it stays null on the "yyb" channel.
     */
    private AgentWeb mAgentWeb;
    private MiddlewareWebClientBase mMiddleWareWebClient;

    @Override
    protected void initInjector() {
        // Writes to a bound view, so it depends on the view bindings already being in place.
        unifiedHeadTitleTx.setText("协议");
    }

    @Override
    public int getLayoutId() {
        return R.layout.protocol_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LogUtils.logd("参数proStatus：" + proStatus);


        // The concatenation turns a null channel into the text "null", which never equals "yyb",
        // so such a channel takes the web branch.
        if (TextUtils.equals("" + ChannelUtil.getChannel(mContext), "yyb")) {
            AppUtils.setMyViewIsVisibity(nested_scrollview);
            AppUtils.setMyViewIsGone(xieyiLayout);
            // TextUtils.equals tolerates null, so a missing proStatus falls through to the else
            // branch rather than throwing.
            if (TextUtils.equals(proStatus, "1")) {
                user_protocol_user_tv.setText(getString(R.string.xieyi2));
            } else {
                user_protocol_user_tv.setText(getString(R.string.xieyi1));
            }
        } else {
            AppUtils.setMyViewIsGone(nested_scrollview);
            AppUtils.setMyViewIsVisibity(xieyiLayout);
            // Same choice as the text branch, but it loads a remote page instead of a bundled
            // string.
            if (TextUtils.equals(proStatus, "1")) {
                setWebInfo("https://h5.app.example/niu/privacy-policy");
            } else {
                setWebInfo("https://h5.app.example/niu/user-agreement");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // Destroys the WebView before super.onDestroy; the null check covers the "yyb" path,
            // where no AgentWeb was ever created.
            mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.unified_head_back_layout})
    public void onClick() {
        // The back layout is the only bound click target; it closes this screen.
        closeActivity(this);
    }

    /**
     * Creates a new AgentWeb inside xieyiLayout on every call; MATCH_PARENT fills the parent in
     * both directions. If webUrl is null, "" + webUrl loads the text "null".
     */
    private void setWebInfo(String webUrl) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(xieyiLayout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                //在 WebView 内部发起的 url 加载请求，全部都通过这个类处理。
                .setWebViewClient(mWebViewClientsty)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的 url
                .createAgentWeb()
                .ready()
                .go("" + webUrl);
    }

    /**
     * WebViewClient given to AgentWeb in setWebInfo; apart from the URL-loading and SSL overrides,
     * each callback just calls up to AgentWeb's WebViewClient.
     */
    protected WebViewClient mWebViewClientsty = new WebViewClient() {

        private HashMap<String, Long> timer = new HashMap<>();


        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            // super runs the scheme checks first; a link that they pass is loaded here, once (true
            // keeps the WebView from loading it again).
            if (super.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            // On LOLLIPOP and later the request's own URL is loaded; on older versions the request
            // object's string form is passed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            return super.shouldInterceptRequest(webView, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Serializes the WebView's hit-test result with Gson for the log, then lets the parent
            // decide whether to override.
            LogUtils.logd("view:" + new Gson().toJson(view.getHitTestResult()));
            LogUtils.logd("mWebViewClient shouldOverrideUrlLoading:" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            super.onPageStarted(view, s, bitmap);

        }


        @Override
        public void onPageFinished(WebView view, String url) {


            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书错误时不继续加载
            sslErrorHandler.cancel();
            // The handler has already been cancelled, so the page stops loading whatever the
            // parent class does afterwards.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }
    };

    /**
     * Builds a middleware client, stores it in mMiddleWareWebClient and returns it. For a URL that
     * fails Patterns.WEB_URL it shows a toast and returns false, which lets the WebView load it
     * itself. A URL ending in ".apk" returns true, so the WebView does not navigate to it. Any
     * other URL gets the parent's answer.
     */
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return mMiddleWareWebClient = new MiddlewareWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!Patterns.WEB_URL.matcher(url.toString()).matches()) {
                    ProtocolActivity.this.showLongToast("URL 非法，请输入有效的URL链接");
                    return false;
                }
                if (url.endsWith(".apk")) {
                    return true;
                }
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 只处理主框架的错误，-1（未知错误）忽略
                if (request.isForMainFrame() && error.getErrorCode() != ERROR_UNKNOWN) {
                    super.onReceivedError(view, request, error);
                }

            }
        };
    }

    /**
     * Settings that swap AgentWeb's downloader for a DefaultDownloadImpl whose requests and
     * queueing are defined below. setDownloader reads this object's mAgentWeb, so
     * bindAgentWebSupport has to run first, or getPermissionInterceptor is called on null.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            // Separate from the activity's mAgentWeb field, which it shadows; it is filled only by
            // bindAgentWebSupport.
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(ProtocolActivity.this,
                                        webView,
                                        mAgentWeb.getPermissionInterceptor()) {

                            @Override
                            protected ResourceRequest createResourceRequest(String url) {
// 初始化 请求，如果要加 headers, 可以使用 addHeader(key,value) 进行添加
                                return DownloadImpl.getInstance()
                                        .with(ProtocolActivity.this.getApplicationContext())
                                        .url(url)
                                        .quickProgress()
                                        .addHeader("", "")
                                        .setEnableIndicator(true)
                                        .autoOpenIgnoreMD5()
                                        .setRetry(5)
                                        .setBlockMaxTime(10 * 10000l);
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest resourceRequest) {
// 开始 进入 请求队列
                                resourceRequest.enqueue(new DownloadListenerAdapter() {
                                    /**
                                     * @param url                下载链接
                                     * @param userAgent          UserAgent
                                     * @param contentDisposition ContentDisposition
                                     * @param mimetype           资源的媒体类型
                                     * @param contentLength      文件长度
                                     * @param extra              下载配置
                                     */
                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                                    }

                                    /**
                                     * 进度回调
                                     * @param url            下载链接
                                     * @param downloadedSize 已经下载的字节大小
                                     * @param totalSize      总字节大小
                                     * @param speed          速度
                                     */
                                    @Override
                                    @DownloadingListener.MainThread  //在主线程回调进度
                                    public void onProgress(String url, long downloadedSize, long totalSize, long speed) {
                                        super.onProgress(url, downloadedSize, totalSize, speed);

                                    }

                                    /**
                                     *
                                     * @param throwable 如果下载失败，这里返回失败的原因, 否则为null
                                     * @param path      文件路径
                                     * @param EXTRA     下载配置
                                     */
                                    @Override

                                    public boolean onResult(Throwable throwable, Uri path, String url, Extra EXTRA) {
                                        // Returns the parent's result unchanged, so completion
                                        // handling is whatever DownloadListenerAdapter does.
                                        return super.onResult(throwable, path, url, EXTRA);
                                    }
                                });
                            }
                        });
            }
        };
    }
}
