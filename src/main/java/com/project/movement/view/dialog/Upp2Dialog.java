/*
 * The fragment lifecycle drives the work. onCreate reads downLoadUrl from the arguments bundle,
 * initView finds the views, and onStart sizes the window and starts the one download. The download
 * library sends progress to setProgressInfo, in a callback marked for the main thread, and sends
 * the end to onResult. onResult keeps the file's Uri and calls showResult, which sets the
 * isDownloadSuccess flag read by the button and by the public getter.
 */
package com.project.movement.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.project.movement.R;
import com.project.movement.util.LogUtils;
import com.project.movement.util.ScreenUtil;

/**
 * Downloads the new version from downLoadUrl as soon as the dialog shows, with a progress bar and
 * percentage. When the download ends the title says "下载完成" (or why it failed) and a button
 * appears: it dismisses, offers the file to the installer on success, and calls the yes listener.
 */
public class Upp2Dialog extends BaseDialogFragment {

    private TextView upp2_title_tv, upp2_progress_tv, upp2_btn_tv;
    private ProgressBar upp2_progress;

    private String downLoadUrl;
    private boolean isDownloadStarted = false;
    private boolean isDownloadSuccess = false;
    /**
     * Set only on a successful result and null until then, so installApk does nothing before that.
     */
    private Uri downloadPath;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width is the full screen; the height already in the window attributes is kept.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
        // Once per dialog, even if onStart runs again after the app returns to the foreground.
        if (!isDownloadStarted) {
            isDownloadStarted = true;
            startDownload();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.upp2_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves downLoadUrl null, which startDownload reports as an invalid
        // address.
        downLoadUrl = bundle.getString("downLoadUrl");
    }

    @Override
    protected void initView(View view) {
        upp2_title_tv = view.findViewById(R.id.upp2_title_tv);
        upp2_progress_tv = view.findViewById(R.id.upp2_progress_tv);
        upp2_btn_tv = view.findViewById(R.id.upp2_btn_tv);
        upp2_progress = view.findViewById(R.id.upp2_progress);
        upp2_progress.setMax(100);
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initEvent() {
        upp2_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then offers the file if the download succeeded, then tells the
                // listener; the listener is also called after a failure.
                dismiss();
                if (isDownloadSuccess) {
                    installApk(downloadPath);
                }
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    private void startDownload() {
        // An empty or "null" address (the host sends "" + null) cannot be fetched.
        if (TextUtils.isEmpty(downLoadUrl) || TextUtils.equals(downLoadUrl, "null")) {
            showResult(false, "下载地址无效");
            return;
        }
        LogUtils.logd("下载地址：" + downLoadUrl);
        // An exception thrown while setting up the download is shown as a failure in the dialog
        // instead of escaping onStart.
        try {
            DownloadImpl.getInstance()
                    .with(activity.getApplicationContext())
                    .url(downLoadUrl)
                    .quickProgress()
                    .setRetry(2)
                    .enqueue(new DownloadListenerAdapter() {
                        @Override
                        @DownloadingListener.MainThread
                        public void onProgress(String url, long downloaded, long length, long usedTime) {
                            setProgressInfo(downloaded, length);
                        }

                        @Override
                        public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                            // A null throwable means success; path is kept for the install button.
                            if (throwable == null) {
                                downloadPath = path;
                                showResult(true, "下载完成");
                            } else {
                                LogUtils.logd("下载失败：" + throwable.getMessage());
                                showResult(false, "下载失败：" + throwable.getMessage());
                            }
                            // The dialog's button offers the file, so the downloader opens nothing.
                            return true;
                        }
                    });
        } catch (RuntimeException e) {
            showResult(false, "下载失败：" + e.getMessage());
        }
    }

    private void setProgressInfo(long downloaded, long length) {
        // Progress that arrives before initView has found the views is dropped.
        if (upp2_progress == null || upp2_progress_tv == null) {
            return;
        }
        if (length > 0) {
            // Example: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25. The long product
            // avoids int overflow on large files, and min caps the value at 100 if more arrives
            // than the stated length.
            int percent = (int) Math.min(100, downloaded * 100 / length);
            upp2_progress.setProgress(percent);
            upp2_progress_tv.setText(percent + "%");
        } else {
            // Unknown length: show the bytes received instead of a percentage.
            upp2_progress_tv.setText((downloaded / 1024) + "KB");
        }
    }

    private void showResult(boolean success, String msg) {
        // The flag is set even when the views are not ready yet, so the outcome is still recorded
        // for the button and the getter.
        isDownloadSuccess = success;
        if (upp2_title_tv == null) {
            return;
        }
        upp2_title_tv.setText(msg);
        if (success) {
            // On success the bar fills to 100 even if the length was unknown and only KB were
            // shown.
            upp2_progress.setProgress(100);
            upp2_progress_tv.setText("100%");
            upp2_btn_tv.setText("安装");
        } else {
            upp2_btn_tv.setText("关闭");
        }
        upp2_btn_tv.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the host check the outcome after the dialog closes, together with getDownloadPath.
     */
    public boolean isDownloadSuccess() {
        return isDownloadSuccess;
    }

    public Uri getDownloadPath() {
        return downloadPath;
    }

    private void installApk(Uri path) {
        if (path == null || activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file:// addresses are refused (Android 7+).
            LogUtils.logd("安装失败：" + e.getMessage());
        }
    }

    @Override
    protected void onCancel() {

    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public onYesOnclickListener yesOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
}
