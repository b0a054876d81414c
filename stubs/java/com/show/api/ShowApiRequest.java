// Stand-in for the ShowAPI SDK's ShowApiRequest (not served here): collects form fields and POSTs them
// (UTF-8 form encoding) to the API. The ShowAPI host http://route.showapi.com/ is mapped to the system
// property "showapi.url" (default http://localhost:8090/showapi/), the backend stand-in on this machine.
package com.show.api;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShowApiRequest {
    private static final String TAG = "ShowApiRequest";
    private static final String SHOWAPI_HOST = "http://route.showapi.com/";
    private static final String URL_PROPERTY = "showapi.url";
    private static final String DEFAULT_URL = "http://localhost:8090/showapi/";
    private static final int TIMEOUT_MILLIS = 15000;

    private final String url;
    private final Map<String, String> textParams = new LinkedHashMap<>();

    /**
     * @param url    the API address, e.g. http://route.showapi.com/90-87
     * @param appId  the app's ShowAPI id, sent as showapi_appid
     * @param secret the app's ShowAPI secret, sent as showapi_sign
     */
    public ShowApiRequest(String url, String appId, String secret) {
        this.url = url;
        textParams.put("showapi_appid", appId == null ? "" : appId);
        textParams.put("showapi_sign", secret == null ? "" : secret);
    }

    public ShowApiRequest addTextPara(String key, String value) {
        textParams.put(key, value == null ? "" : value);
        return this;
    }

    /**
     * Sends the fields and returns the reply body. Callers run this on a worker thread and check
     * the result with TextUtils.isEmpty, so a failed request returns "" instead of throwing.
     */
    public String post() {
        HttpURLConnection conn = null;
        try {
            byte[] body = formBody().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String reply = in == null ? "" : readAll(in);
            if (code >= 400) {
                Log.w(TAG, "HTTP " + code + " from " + url + ": " + reply);
            }
            return reply;
        } catch (IOException e) {
            Log.w(TAG, "request to " + url + " failed", e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Replaces the ShowAPI host by the configured base address. */
    static String resolveUrl(String url) {
        if (url != null && url.startsWith(SHOWAPI_HOST)) {
            String base = System.getProperty(URL_PROPERTY, DEFAULT_URL);
            if (!base.endsWith("/")) {
                base = base + "/";
            }
            return base + url.substring(SHOWAPI_HOST.length());
        }
        return url;
    }

    private String formBody() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : textParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
