package com.project.movement.ui.main;

import android.app.Activity;
import android.content.Intent;

import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.host.AppTestCase;
import com.project.movement.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LotteryRedEnvelopeTest extends AppTestCase {

    @Test
    public void explore() {
        LotteryActivity wheel = openFromHome(R.id.main_fg_b_layout0, LotteryActivity.class);
        waitUntil("counts", () -> visibleTexts(wheel).contains("剩余次数:3"));
        System.out.println("TEXTS " + visibleTexts(wheel));
        System.out.println("ADS1 " + server.adEventCount("1"));
        wheel.findViewById(R.id.start_lottery_tv).performClick();
        waitUntil("counts2", () -> visibleTexts(wheel).contains("剩余次数:2"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("FRAGS " + wheel.getSupportFragmentManager().getFragments());
        System.out.println("ADS2 " + server.adEventCount("1"));
    }

    private static void dumpAnims(android.view.View v, String ind) {
        if (v.getAnimation() != null) {
            android.view.animation.Animation a = v.getAnimation();
            System.out.println("ANIM " + v + " " + a + " d=" + a.getDuration() + " r=" + a.getRepeatCount() + " ended=" + a.hasEnded() + " start=" + a.getStartTime());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dumpAnims(((android.view.ViewGroup) v).getChildAt(i), ind);
        }
    }

    private <T extends Activity> T openFromHome(int entryId, Class<T> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> SharedPrefsUtils.getValue("USERTOKEN") != null);
        dumpAnims(home.getWindow().getDecorView(), "");
        System.out.println("CLOCK " + android.os.SystemClock.uptimeMillis());
        Thread dog = new Thread(() -> {
            while (true) {
                try { Thread.sleep(20000); } catch (InterruptedException e) { return; }
                System.out.println("DOG CLOCK " + android.os.SystemClock.uptimeMillis());
            }
        });
        dog.setDaemon(true);
        dog.start();
        home.findViewById(entryId).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("STARTED " + intent);
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
