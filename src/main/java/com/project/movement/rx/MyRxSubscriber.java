package com.project.movement.rx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.project.movement.util.LogUtils;
import com.project.movement.view.MyDialogLoading;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for the Api requests: optionally shows a loading dialog with the given text while the
 * request runs, hands the result to _onNext and any failure, as a readable message, to _onError.
 * The dialog needs a live Activity; with any other context (e.g. MyAppliaction.mContext) none is
 * shown.
 */
public abstract class MyRxSubscriber<T> extends Subscriber<T> {

    private Context mContext;
    private String msg;
    private boolean showDialog;
    private MyDialogLoading dialogLoading;

    public MyRxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            try {
                dialogLoading = new MyDialogLoading(mContext);
                dialogLoading.setDialogLabel(TextUtils.isEmpty(msg) ? "加载中" : msg);
                dialogLoading.show();
            } catch (Exception e) {
                // A window that cannot be shown must not stop the request.
                LogUtils.logd("加载框显示失败：" + e.getMessage());
                dialogLoading = null;
            }
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        String message = getErrorMessage(e);
        LogUtils.logd("请求错误：" + message + "  " + e);
        _onError(message);
    }

    private void dismissDialog() {
        if (dialogLoading != null) {
            try {
                dialogLoading.dismiss();
            } catch (Exception e) {
                LogUtils.logd("加载框关闭失败：" + e.getMessage());
            }
            dialogLoading = null;
        }
    }

    /**
     * No network, timeout and server errors get a fixed text; anything else its own message.
     */
    private static String getErrorMessage(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络不可用，请检查网络连接";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        String message = e == null ? null : e.getMessage();
        return TextUtils.isEmpty(message) ? "请求失败，请稍后重试" : message;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
