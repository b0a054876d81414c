package com.project.movement.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Hands the device ids to the callback. This host has no OAID service, so the oaid is a stable id
 * of this install: ANDROID_ID, or when that is missing a UUID made once and kept in
 * SharedPrefsUtils. It is the id the app logs in with.
 */
public class MyOneIdHelper {

    /**
     * ANDROID_ID returned by some old devices for every unit, so it identifies nothing.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";
    private static final String KEY_DEVICE_UUID = "DeviceUuid";

    private AppIdsUpdater _listener;

    public MyOneIdHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        String oaid = getStableId(cxt);
        LogUtils.logd("设备id：" + oaid);
        if (_listener != null) {
            // There is no vaid/aaid source here; they are handed over empty.
            _listener.OnIdsAvalid(oaid, "", "");
        }
    }

    private static String getStableId(Context cxt) {
        String androidId = null;
        try {
            if (cxt != null) {
                androidId = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            LogUtils.logd("ANDROID_ID 读取失败：" + e.getMessage());
        }
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        synchronized (MyOneIdHelper.class) {
            String uuid = SharedPrefsUtils.getValue(KEY_DEVICE_UUID);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replace("-", "");
                SharedPrefsUtils.putValue(KEY_DEVICE_UUID, uuid);
            }
            return uuid;
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid, String vaid, String aaid);
    }
}
