/*
 * Static helpers with no state of their own. The device readers (version name, IMEI, operator,
 * network type, IP address) catch their own failures, log them through LogUtils and return ""
 * instead of throwing, so callers can put the result straight into a request map. The review flag
 * reads the "checkStatus" preference, which SharedPrefsUtils must already hold. The remaining
 * helpers convert units, format the date, check digit strings and drive small view animations;
 * none of them depends on another being called first.
 */
package com.project.movement.util;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Device info for login, the review flag and small view helpers.
 */
public class AppUtils {

    /**
     * 版本名称（manifest versionName），"" when unknown.
     */
    public static String getVersionNameInfo(Context context) {
        // Covers PackageManager.NameNotFoundException as well as any other failure, which the log
        // line reports before falling back to "".
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            LogUtils.logd("获取版本号失败：" + e.getMessage());
            return "";
        }
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * IMEI; "" without READ_PHONE_STATE or when the system refuses it (Android 10+).
     */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // The permission is checked before the TelephonyManager is touched, so a missing grant
        // returns "" at once and never reaches the call that would throw.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // On systems that refuse the identifier, this throws SecurityException, and the catch
            // below turns that into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogUtils.logd("获取IMEI失败：" + e.getMessage());
            return "";
        }
    }

    /**
     * 运营商：中国移动 / 中国联通 / 中国电信, the operator name for others, "" without a SIM.
     */
    public static String getSubscriptionOperatorType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String operator = tm.getSimOperator();
            if (TextUtils.isEmpty(operator)) {
                return "";
            }
            // Only the SIM operator codes listed here get a fixed Chinese name. Any other code
            // falls through to the name the SIM reports, and to the raw code when that name is
            // empty.
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                    || operator.equals("46007") || operator.equals("46008")) {
                return "中国移动";
            } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                return "中国联通";
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                return "中国电信";
            }
            String name = tm.getSimOperatorName();
            return TextUtils.isEmpty(name) ? operator : name;
        } catch (Exception e) {
            LogUtils.logd("获取运营商失败：" + e.getMessage());
            return "";
        }
    }

    /**
     * 网络类型："WIFI", "2G", "3G", "4G", "5G", "MOBILE" (unknown mobile), "" when offline.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "";
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            // Any other connected transport that is neither Wi-Fi nor mobile returns "", the same
            // value as being offline, so callers cannot tell the two apart.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "";
            }
            // Subtypes the switch does not list, including ones added in later Android releases,
            // land in default and report "MOBILE".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "MOBILE";
            }
        } catch (Exception e) {
            LogUtils.logd("获取网络状态失败：" + e.getMessage());
            return "";
        }
    }

    /**
     * The first non-loopback IPv4 address of this device, "" when there is none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces are walked in the order the system lists them, and the first match ends
            // the search. IPv6 addresses are skipped because only Inet4Address passes the check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logd("获取ip失败：" + e.getMessage());
        }
        return "";
    }

    /**
     * 是否审核中 (checkStatus "1", stored from the update check).
     */
    public static boolean isShenHe() {
        // The constant is on the left of equals, so a missing preference (null, before any update
        // check) counts as not under review.
        return "1".equals(SharedPrefsUtils.getValue("checkStatus"));
    }

    /**
     * 通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * These three helpers do nothing when the view is null, so callers may pass views that are
     * optional in a layout.
     */
    public static void setMyViewIsVisibity(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setMyViewIsGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setMyViewIsInVisibity(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts the text up from from to to over duration ms, as plain integers; it always ends on
     * to.
     */
    public static void autoIncrement(final TextView target, int from, final int to, long duration) {
        if (target == null) {
            return;
        }
        // from may be larger than to, in which case the text counts down, for example from 100 to
        // 0.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue is an Integer here because the animator was built with ofInt,
                // so the text shows whole numbers only.
                target.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        // onAnimationEnd also runs after cancel(), so a cancelled count still leaves to on screen
        // rather than a value partway through.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setText(String.valueOf(to));
            }
        });
        animator.start();
    }

    /**
     * The label shown under a home bubble for its bubbleType (0..7, see BubbleInfoEntity);
     * "" for other or missing types.
     */
    public static String getTypes(Integer bubbleType) {
        // The null check must come first, because switching on a null Integer unboxes it and
        // throws NullPointerException.
        if (bubbleType == null) {
            return "";
        }
        switch (bubbleType) {
            case 0:
                return "幸运抽奖";
            case 1:
                return "现金红包";
            case 2:
                return "抽手机";
            case 3:
                return "刮刮卡";
            case 4:
                return "成语闯关";
            case 5:
                return "金币";
            case 6:
                return "看视频";
            case 7:
                return "惊喜金币";
            default:
                return "";
        }
    }

    /**
     * px 转 dp（广告尺寸）
     */
    public static int px2dipAd(Context context, int pxValue) {
        // The quotient is rounded half up by adding 0.5 before the int cast. For example, 300 px
        // at density 2.75 gives 109.09 + 0.5, which truncates to 109 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, int dpValue) {
        // Same rounding as px2dipAd: 16 dp at density 2.75 gives 44.0 + 0.5, which truncates to 44
        // px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static float sp2px(Context context, int spValue) {
        // scaledDensity includes the user's font-size setting, so the result grows when the system
        // font is enlarged, unlike dip2px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getDayForm() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // fixed locale keeps ASCII digits, while the date still follows the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 是否全是数字（非空）
     */
    public static boolean isNumeric(String str) {
        // Only ASCII digits pass. Signs, decimal points and spaces fail, while leading zeros pass,
        // so "007" is true and "-1" is false.
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * Shakes the view once: a scale between scaleSmall and scaleLarge while it rocks by
     * shakeDegrees either way, over duration ms. Safe to call from any thread.
     */
    public static void startShakeByViewAnim(final View view, final float scaleSmall, final float scaleLarge,
                                            final float shakeDegrees, final long duration) {
        if (view == null) {
            return;
        }
        // Posting defers the work to the view's UI thread queue, so the animation starts on that
        // thread even when the caller runs elsewhere.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Pivots of 0.5 relative to self scale and rotate the view around its own centre.
                Animation scaleAnim = new ScaleAnimation(scaleSmall, scaleLarge, scaleSmall, scaleLarge,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                Animation rotateAnim = new RotateAnimation(-shakeDegrees, shakeDegrees,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setDuration(duration);
                // Each swing lasts a tenth of duration and runs eleven times (the first run plus
                // ten repeats), reversing direction each time. With duration 1000 the view rocks
                // for 1100 ms while the scale runs for 1000 ms.
                rotateAnim.setDuration(duration / 10);
                rotateAnim.setRepeatMode(Animation.REVERSE);
                rotateAnim.setRepeatCount(10);

                // false lets each child keep its own interpolator and timing instead of sharing
                // the set's, which the two different durations need.
                AnimationSet smallAnimationSet = new AnimationSet(false);
                smallAnimationSet.addAnimation(scaleAnim);
                smallAnimationSet.addAnimation(rotateAnim);
                view.startAnimation(smallAnimationSet);
            }
        });
    }
}
