// Stand-in for the Downloader library (not served here): one download. enqueue() fetches the URL with
// HttpURLConnection on a background thread into the target file (default: the app's files dir,
// "download/<name from the server or the URL>") and reports onStart, onProgress and onResult on the
// main thread.
package com.download.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ResourceRequest extends Extra {
    private static final String TAG = "Downloader";
    private static final int CONNECT_TIMEOUT_MILLIS = 15000;
    private static final long PROGRESS_INTERVAL_MILLIS = 1000;
    private static final long QUICK_PROGRESS_INTERVAL_MILLIS = 300;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** onStart is reported once, even when a retry connects again. */
    private boolean startReported;

    ResourceRequest(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        this.url = url;
        return this;
    }

    /** The file to write; a directory gets the file name from the server or the URL. */
    public ResourceRequest target(File file) {
        this.file = file;
        return this;
    }

    /** Progress every 300 ms instead of every second. */
    public ResourceRequest quickProgress() {
        this.quickProgress = true;
        return this;
    }

    /** Adds a request header; a blank name is ignored. */
    public ResourceRequest addHeader(String name, String value) {
        if (name != null && name.trim().length() > 0) {
            headers.put(name, value == null ? "" : value);
        }
        return this;
    }

    /** Kept for the caller; the stand-in shows no notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        this.enableIndicator = enableIndicator;
        return this;
    }

    /** Opens the finished file (ACTION_VIEW) unless onResult returns true. */
    public ResourceRequest autoOpenIgnoreMD5() {
        this.autoOpen = true;
        return this;
    }

    /** How often a failed transfer is tried again. */
    public ResourceRequest setRetry(int retry) {
        this.retry = Math.max(0, retry);
        return this;
    }

    /** Longest wait for data, in ms, before the transfer counts as failed. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        if (blockMaxTime > 0) {
            this.blockMaxTime = blockMaxTime;
        }
        return this;
    }

    /** Starts the download; listener may be null (then the file is just fetched). */
    public void enqueue(final DownloadListener listener) {
        if (url == null || url.length() == 0) {
            throw new IllegalArgumentException("url can not be empty");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "Downloader").start();
    }

    private void download(final DownloadListener listener) {
        final long startTime = SystemClock.elapsedRealtime();
        Throwable failure = null;
        // Each attempt connects again and rewrites the file from its first byte, because this stub
        // sends no Range header and copy deletes a partial file. The Downloader library, by
        // contrast, can resume an interrupted download.
        for (int attempt = 0; attempt <= retry; attempt++) {
            try {
                fetch(listener, startTime);
                failure = null;
                break;
            } catch (IOException e) {
                failure = e;
                Log.w(TAG, "download of " + url + " failed (try " + (attempt + 1) + ")", e);
            }
        }
        final Throwable error = failure;
        final Uri path = error == null ? Uri.fromFile(file) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean handled = listener != null && listener.onResult(error, path, url, ResourceRequest.this);
                if (error == null && autoOpen && !handled) {
                    open(path);
                }
            }
        });
    }

    private void fetch(final DownloadListener listener, final long startTime) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            conn.setReadTimeout((int) Math.min(Integer.MAX_VALUE, blockMaxTime));
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final String contentDisposition = conn.getHeaderField("Content-Disposition");
            mimetype = conn.getContentType();
            contentLength = parseLength(conn.getHeaderField("Content-Length"));
            file = resolveTarget(contentDisposition);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("can not create " + dir);
            }
            if (!startReported && listener != null) {
                startReported = true;
                final String userAgent = headers.containsKey("User-Agent") ? headers.get("User-Agent") : System.getProperty("http.agent");
                final String type = mimetype;
                final long length = contentLength;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(url, userAgent, contentDisposition, type, length, ResourceRequest.this);
                    }
                });
            }
            copy(conn.getInputStream(), listener, startTime);
        } finally {
            conn.disconnect();
        }
    }

    private void copy(InputStream in, DownloadListener listener, long startTime) throws IOException {
        final DownloadingListener progress = listener instanceof DownloadingListener ? (DownloadingListener) listener : null;
        long interval = quickProgress ? QUICK_PROGRESS_INTERVAL_MILLIS : PROGRESS_INTERVAL_MILLIS;
        long lastReport = 0;
        long downloaded = 0;
        OutputStream out = new FileOutputStream(file);
        boolean ok = false;
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                downloaded += n;
                long now = SystemClock.elapsedRealtime();
                if (progress != null && now - lastReport >= interval) {
                    lastReport = now;
                    postProgress(progress, downloaded, now - startTime);
                }
            }
            ok = true;
        } finally {
            in.close();
            out.close();
            if (!ok) {
                file.delete();
            }
        }
        if (progress != null) {
            postProgress(progress, downloaded, SystemClock.elapsedRealtime() - startTime);
        }
    }

    private void postProgress(final DownloadingListener progress, final long downloaded, final long usedTime) {
        final long length = contentLength;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progress.onProgress(url, downloaded, length, usedTime);
            }
        });
    }

    private File resolveTarget(String contentDisposition) {
        if (file != null && !file.isDirectory()) {
            return file;
        }
        File dir = file != null ? file : new File(context.getFilesDir(), "download");
        return new File(dir, fileName(contentDisposition));
    }

    private String fileName(String contentDisposition) {
        if (contentDisposition != null) {
            int i = contentDisposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = contentDisposition.substring(i + "filename=".length()).trim();
                int semi = name.indexOf(';');
                if (semi >= 0) {
                    name = name.substring(0, semi);
                }
                name = name.replace("\"", "").trim();
                name = new File(name).getName();
                if (name.length() > 0) {
                    return name;
                }
            }
        }
        String last = Uri.parse(url).getLastPathSegment();
        if (last != null && last.trim().length() > 0) {
            return new File(last).getName();
        }
        return "download_" + System.currentTimeMillis();
    }

    private static long parseLength(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void open(Uri path) {
        String type = mimetype;
        if (type != null && type.indexOf(';') >= 0) {
            type = type.substring(0, type.indexOf(';')).trim();
        }
        if (type == null || type.startsWith("application/octet-stream")) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(path.toString());
            String guess = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            if (guess != null) {
                type = guess;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No app opens it, or the platform refuses file:// addresses (Android 7+).
            Log.w(TAG, "can not open " + path, e);
        }
    }
}
