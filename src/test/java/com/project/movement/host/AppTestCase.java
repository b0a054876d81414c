package com.project.movement.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.movement.api.Api;
import com.project.movement.entity.mainAddGoldEntity;
import com.project.movement.server.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the tests and the start: the backend stand-in runs in this JVM, and the app's settings
 * point at it. Each test gets a fresh app (fresh preferences, so a fresh user).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendServer server;

    @Before
    public void startHost() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Each Robolectric sandbox (one per configuration) has its own server: point the app at this one.
        System.setProperty("movement.api.url", "http://localhost:" + server.port() + "/");
        System.setProperty("showapi.url", "http://localhost:" + server.port() + "/showapi/");
        server.settings().put("checkStatus", System.getProperty("movement.checkStatus", "0"));
        server.settings().remove("clockOffsetMs");
        // ARouter starts once per class loader; the host points it at this test's application.
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        setStatic(Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), "mContext", RuntimeEnvironment.getApplication());
        // The app's requests run where they are subscribed (io_main's io work), so each reply reaches the
        // main looper in the order the app asked, not when the machine's load lets another thread run.
        // Robolectric's clock stands still while a test waits for a reply: a late reply of the home's load
        // left its 1 s refresh finish pending, and that cut a pull to refresh short that began within it.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // ButterKnife re-enables clicks by a message on the main looper; a test that ended right after a
        // click would leave them off for the next one.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds (the health screens' articles and downloads
     * arrive from other threads).
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Robolectric's clock stands still here, so the time-out counts real sleeps.
        for (int waited = 0; ; waited += 20) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (waited > 15000) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the action while the app's requests go to a closed port, so they fail. */
    protected static void offline(Runnable action) {
        System.setProperty("movement.api.url", "http://localhost:1/");
        action.run();
        System.setProperty("movement.api.url", "http://localhost:" + server.port() + "/");
        shadowOf(getMainLooper()).idle();
    }

    /** Claims the coins for the day's `stepNumber` steps, as the home's step reward does. */
    protected static mainAddGoldEntity addGold(String stepNumber) {
        Map<String, String> steps = new TreeMap<>();
        steps.put("stepNumber", stepNumber);
        return Api.getDefault(Api.HOST_MOVEMENT).requestMainAddGold(Api.getCacheControl(), steps).toBlocking().first();
    }

    /** The intent that started the screen `type` (other started screens are passed over). */
    protected static Intent started(Class<?> type) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName())));
        assertNotNull(type.getSimpleName() + " started", i);
        return i;
    }

    /** Builds the screen `type` from the intent the app started it with. */
    protected static <T extends Activity> T opened(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Waits, letting the app's clock run (splash delay, ad countdown), for the screen the app opens next. */
    protected static Intent nextScreen() {
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** The texts that the screen shows: every visible TextView's text, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    protected static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
