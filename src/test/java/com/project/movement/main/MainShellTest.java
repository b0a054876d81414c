package com.project.movement.main;

import android.app.Application;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.host.AppTestCase;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.StepService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends AppTestCase {

    private Sensor stepSensor;
    private SensorManager sensors;

    @Before
    public void host() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        Application app = RuntimeEnvironment.getApplication();
        sensors = app.getSystemService(SensorManager.class);
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepSensor);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
    }

    private void steps(int total) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(new float[]{total}).build());
        shadowOf(getMainLooper()).idle();
    }

    private static DialogFragment dialog(MainActivity a, Class<?> type) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing() ? (DialogFragment) f : null;
    }

    private static String texts(DialogFragment d) {
        return d == null ? "none" : visibleTexts(d.getDialog().getWindow().getDecorView()).toString();
    }

    private static void log(String s) {
        System.out.println("JOB10 " + s);
    }

    private void section(String name, Runnable r) {
        try {
            r.run();
            log("OK " + name);
        } catch (Throwable t) {
            log("FAIL " + name + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")));
        section("newuser", () -> {
            waitUntil("newuser", () -> dialog(a, com.project.movement.view.dialog.NewUserResultDialog.class) != null);
            log("newuser " + texts(dialog(a, com.project.movement.view.dialog.NewUserResultDialog.class)));
            dialog(a, com.project.movement.view.dialog.NewUserResultDialog.class).getDialog().findViewById(R.id.red_evelope_btn).performClick();
            shadowOf(getMainLooper()).idle();
        });
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            log("FRAG " + f + " added=" + f.isAdded() + " hidden=" + f.isHidden());
        }
        TextView gold = a.findViewById(R.id.main_fg_gold_tv);
        TextView num = a.findViewById(R.id.main_num_tv);
        log("gold=" + gold.getText() + " steps=" + num.getText());
        log("texts " + visibleTexts(a));
        section("steps", () -> {
            steps(1000);
            steps(1250);
            log("steps now " + num.getText());
            a.findViewById(R.id.main_lingqu_layout).performClick();
            waitUntil("gold dialog", () -> dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class) != null);
            log("gold dialog " + texts(dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class)));
            dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitUntil("x", () -> true);
            log("gold after steps " + gold.getText() + " toast " + ShadowToast.getTextOfLatestToast());
        });
        section("sign", () -> {
            a.findViewById(R.id.mian_fg_sign).performClick();
            shadowOf(getMainLooper()).idle();
            DialogFragment d = dialog(a, com.project.movement.view.dialog.SignInDialog.class);
            log("sign dialog " + texts(d));
            d.getDialog().findViewById(R.id.sign_in_btn).performClick();
            waitUntil("sign result", () -> dialog(a, com.project.movement.view.dialog.SignInRusultDialog.class) != null);
            log("sign result " + texts(dialog(a, com.project.movement.view.dialog.SignInRusultDialog.class)));
            dialog(a, com.project.movement.view.dialog.SignInRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
            waitUntil("double", () -> dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class) != null);
            log("double " + texts(dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class)));
            dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class).dismiss();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitUntil("x", () -> true);
            log("gold after sign " + gold.getText());
        });
        section("chest", () -> {
            log("chest texts " + visibleTexts(a.findViewById(R.id.main_fg_chest).getParent() instanceof View ? (View) a.findViewById(R.id.main_fg_chest).getParent() : a.findViewById(R.id.main_fg_chest)));
            a.findViewById(R.id.main_fg_chest).performClick();
            waitUntil("chest gold", () -> dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class) != null);
            log("chest " + texts(dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class)));
            dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class).dismiss();
            waitUntil("x", () -> true);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil("x", () -> true);
            log("chest after texts " + visibleTexts((View) a.findViewById(R.id.main_fg_chest).getParent()));
            a.findViewById(R.id.main_fg_chest).performClick();
            waitUntil("x", () -> true);
            log("toast " + ShadowToast.getTextOfLatestToast());
            server.settings().put("clockOffsetMs", "600000");
            shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10));
            waitUntil("x", () -> true);
            log("chest after 10 min " + visibleTexts((View) a.findViewById(R.id.main_fg_chest).getParent()));
            a.findViewById(R.id.main_fg_chest).performClick();
            waitUntil("chest gold2", () -> dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class) != null);
            log("chest2 " + texts(dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class)));
            dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class).dismiss();
            waitUntil("x", () -> true);
        });
        server.settings().remove("clockOffsetMs");
        section("bubbles", () -> {
            int[] ids = {R.id.main_water_view, R.id.main_water_view2, R.id.main_water_view3, R.id.main_water_view4};
            for (int id : ids) {
                com.project.movement.view.myview.WaterView w = a.findViewById(id);
                log("bubble " + w.getWaters().get(0).getNum() + " " + w.getWaters().get(0).getName());
                w.performClick();
                waitUntil("x", () -> true);
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                waitUntil("x", () -> true);
                log("  started " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() + " / " + shadowOf(a).getNextStartedActivity());
                log("  gold dialog " + texts(dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class)) + " toast " + ShadowToast.getTextOfLatestToast());
                if (dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class) != null) dialog(a, com.project.movement.view.dialog.GoldRusultDialog.class).dismiss();
                waitUntil("x", () -> true);
            }
            for (int id : ids) {
                com.project.movement.view.myview.WaterView w = a.findViewById(id);
                log("bubble after " + w.getWaters().get(0).getNum() + " " + w.getWaters().get(0).getName());
            }
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                log("FRAG " + f.getClass().getSimpleName() + " hidden=" + f.isHidden());
            }
        });
        section("rules etc", () -> {
            a.findViewById(R.id.main_fg_guize_layout).performClick();
            waitUntil("x", () -> true);
            log("rule " + texts(dialog(a, com.project.movement.view.dialog.RuleDialog.class)));
            if (dialog(a, com.project.movement.view.dialog.RuleDialog.class) != null) dialog(a, com.project.movement.view.dialog.RuleDialog.class).dismiss();
            int[] cards = {R.id.main_fg_b_layout0, R.id.main_fg_b_layout1, R.id.main_fg_b_layout2, R.id.main_fg_b_layout3, R.id.main_lj_btn0};
            for (int id : cards) {
                a.findViewById(id).performClick();
                waitUntil("x", () -> true);
                log("card started " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() + " / " + shadowOf(a).getNextStartedActivity());
            }
            log("banner visible " + a.findViewById(R.id.main_cons).getVisibility());
            a.findViewById(R.id.tz_open_tv).performClick();
            log("settings started " + shadowOf(a).getNextStartedActivity() + " / " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            a.findViewById(R.id.tz_close_img).performClick();
            log("banner visible " + a.findViewById(R.id.main_cons).getVisibility());
            com.scwang.smart.refresh.layout.SmartRefreshLayout swf = a.findViewById(R.id.main_fg_header_swf);
            swf.autoRefresh();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitUntil("x", () -> true);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitUntil("x", () -> true);
            log("refresh state " + swf.getState());
        });
        section("tabs", () -> {
            com.google.android.material.bottomnavigation.BottomNavigationView nav = a.findViewById(R.id.rg_oper);
            int[] tabs = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_phone, R.id.navigation_home};
            for (int t : tabs) {
                a.findViewById(t).performClick();
                waitUntil("x", () -> true);
                for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                    log("FRAG " + f.getClass().getSimpleName() + " hidden=" + f.isHidden());
                }
                log("latest dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
            }
        });
        section("second start", () -> {
            MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil("sign dialog", () -> dialog(b, com.project.movement.view.dialog.SignInDialog.class) != null || dialog(b, com.project.movement.view.dialog.NewUserResultDialog.class) != null);
            log("second: sign " + texts(dialog(b, com.project.movement.view.dialog.SignInDialog.class)) + " new " + texts(dialog(b, com.project.movement.view.dialog.NewUserResultDialog.class)));
        });
        for (org.robolectric.shadows.ShadowLog.LogItem item : ShadowLog.getLogsForTag("movement")) {
            log("LOG " + item.msg);
        }
    }
}
