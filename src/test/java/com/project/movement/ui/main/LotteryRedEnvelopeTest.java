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

    private <T extends Activity> T openFromHome(int entryId, Class<T> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> SharedPrefsUtils.getValue("USERTOKEN") != null);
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
