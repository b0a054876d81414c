/*
 * Robolectric tests for three shared pieces of the app, each run on its own: an error-lottery
 * dialog fragment shown over a bare AboutActivity, an interstitial built from a native ad that
 * reports no images, and the NineLuckPan wheel. Each test builds its own activity or view, then
 * drains the main looper with shadowOf(getMainLooper()) so posted work has run before the
 * assertion. In the ad test, reflective proxies replace both the ad loader held by AdShowUtils and
 * the ad it hands out, so the proxies decide what loads and renders.
 */
package com.project.movement.view;

import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.host.AppTestCase;
import com.project.movement.ui.kezi.AboutActivity;
import com.project.movement.view.dialog.BaseDialogFragment;
import com.project.movement.view.dialog.ErrorLotteryDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared views, dialogs and ads, each on its own, without the screens that use them. */
public class SharedViewsTest extends AppTestCase {

    // 10: a result dialog opened before the home has stored the default bottom ad's type.
    @Test
    public void resultDialogBeforeTheDefaultAd() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the dialog's transaction.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ErrorLotteryDialog dialog = BaseDialogFragment.newInstance(ErrorLotteryDialog.class, new Bundle());
        dialog.show(about.getSupportFragmentManager(), "error");
        // DialogFragment.show only commits a fragment transaction; idling the main looper runs it,
        // which is what makes getDialog() non-null for the assertion.
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    // 15: a native interstitial that renders as the app's own dialog but comes without images.
    @Test
    public void nativeInterstitialWithoutImages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The ad proxy returns null for each call except getImageList, which gives an empty list.
        // A call to setExpressRenderListener reports a successful render with isExpress false at
        // once, so the app's own non-template path runs with no images to show.
        TTNativeAd ad = (TTNativeAd) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TTNativeAd.class}, (p, m, a) -> {
            if (m.getName().equals("setExpressRenderListener")) {
                ((TTNativeAd.ExpressRenderListener) a[0]).onRenderSuccess(null, 0, 0, false);
            }
            return m.getName().equals("getImageList") ? Collections.emptyList() : null;
        });
        AdShowUtils ads = new AdShowUtils();
        ads.init(about, about);
        // a[1] is the NativeAdListener, so loadNativeAd answers synchronously with the single
        // proxy ad above; any other call on the loader does nothing and returns null.
        ads.mTTAdNative = (TTAdNative) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TTAdNative.class}, (p, m, a) -> {
            if (m.getName().equals("loadNativeAd")) {
                ((TTAdNative.NativeAdListener) a[1]).onNativeAdLoad(Collections.singletonList(ad));
            }
            return null;
        });
        ads.initChaPingAd("901", 23);
        shadowOf(getMainLooper()).idle();
        // The test passes only if no dialog was created at all, so an interstitial whose image
        // list is empty must not open one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // 17: a touch on the wheel while it spins, then a second start.
    @Test
    public void wheelSpinsOnceWhileTouched() {
        NineLuckPan pan = new NineLuckPan(RuntimeEnvironment.getApplication());
        // Laid out to a 900 x 900 box so the view has a size before the animation starts and the
        // touch arrives.
        pan.layout(0, 0, 900, 900);
        pan.setmLuckNum(3);
        int[] ends = {0};
        // The count lives in a one-element array because a lambda can only capture effectively
        // final locals.
        pan.setOnLuckPanAnimEndListener((index, text) -> ends[0]++);
        pan.startAnim();
        // A down event at (1, 1) arrives while the first spin is still running, and the second
        // startAnim follows it.
        pan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pan.startAnim();
        // Six seconds of looper time lets any started spin finish. Exactly one end event means
        // neither the touch nor the second start added a spin.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, ends[0]);
    }
}
