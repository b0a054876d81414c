/*
 * Walks a table of routes from one running activity. Each path is started through BaseActivity's
 * path-based startActivity, and the intent Robolectric records must name the expected class. For
 * rows that carry an extra, the target is created from that intent and the field is read by
 * reflection. The whole table runs in one test, so the first failing route stops the rest, and
 * each assertion message names its path.
 */
package com.project.movement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.project.movement.base.BaseActivity;
import com.project.movement.host.AppTestCase;
import com.project.movement.ui.kezi.AboutActivity;
import com.project.movement.ui.kezi.FeedBackActivity;
import com.project.movement.ui.kezi.HealthZhiShiActivity;
import com.project.movement.ui.kezi.MainTwoActivity;
import com.project.movement.ui.kezi.MyWebActivity;
import com.project.movement.ui.kezi.QuanActivity;
import com.project.movement.ui.kezi.ZhiShiDesActivity;
import com.project.movement.ui.main.LotteryActivity;
import com.project.movement.ui.main.LotteryPhoneActivity;
import com.project.movement.ui.main.RedEnvelopActivity;
import com.project.movement.ui.main.ScratchCardActivity;
import com.project.movement.ui.mine.ProtocolActivity;
import com.project.movement.ui.mine.WithdrawalsRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every ARouter path the app opens reaches its activity, and the extras its callers put
 * arrive in the opened activity's fields.
 */
public class RoutingTest extends AppTestCase {

    /** Path, activity, and for the screens that take one: extra, value, field it lands in. */
    private static final Object[][] ROUTES = {
            {"/movement/SpAdActivity", SpAdActivity.class},
            {"/main/mainActivity", MainActivity.class},
            {"/main/mainTwoActivity", MainTwoActivity.class},
            {"/main/LotteryActivity", LotteryActivity.class},
            {"/main/RedEnvelopActivity", RedEnvelopActivity.class},
            {"/main/LotteryPhoneActivity", LotteryPhoneActivity.class},
            {"/main/ScratchCardActivity", ScratchCardActivity.class},
            {"/mine/WithdrawalsRecordActivity", WithdrawalsRecordActivity.class},
            {"/mine/FeedBackActivity", FeedBackActivity.class},
            {"/mine/AboutActivity", AboutActivity.class},
            {"/mine/HealthZhiShiActivity", HealthZhiShiActivity.class},
            {"/mine/QuanActivity", QuanActivity.class},
            {"/mine/ProtocolActivity", ProtocolActivity.class, "proStatus", "1", "proStatus"},
            {"/mine/ZhiShiDesActivity", ZhiShiDesActivity.class, "myZhiId", "12", "myZhiId"},
            {"/mine/MyWebActivity", MyWebActivity.class, "MyWebVal", "http://localhost/showapi/article/12", "myWebVal"},
    };

    @Test
    public void eachPathOpensItsActivityWithItsExtra() throws Exception {
        // Any created activity can serve as the caller; AboutActivity is fully set up before
        // routing starts.
        BaseActivity<?> from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (Object[] route : ROUTES) {
            String path = (String) route[0];
            // asSubclass fails at once if a row names a class that is not an Activity.
            Class<? extends Activity> target = ((Class<?>) route[1]).asSubclass(Activity.class);
            // Two-element rows use the plain overload; five-element rows put their one string
            // extra in a Bundle.
            if (route.length == 2) {
                from.startActivity(path);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString((String) route[2], (String) route[3]);
                from.startActivity(path, bundle);
            }
            // getNextStartedActivity takes the recorded intent off Robolectric's queue, so each
            // row checks the intent it started.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(path, target.getName(), intent.getComponent().getClassName());
            if (route.length > 2) {
                // Only create runs, so the field must hold the extra by the end of onCreate; the
                // key and the field name may differ, as MyWebVal lands in myWebVal.
                Activity opened = Robolectric.buildActivity(target, intent).create().get();
                Field field = target.getDeclaredField((String) route[4]);
                field.setAccessible(true);
                // The stored value must equal the string that was put in, e.g. "12" for
                // ZhiShiDesActivity's myZhiId.
                assertEquals(path, route[3], field.get(opened));
            }
        }
    }
}
