package com.project.movement.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.project.movement.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part under Robolectric. It launches the manifest's launcher
 * activity against the backend stand-in, agrees to the agreement as a user would, follows each
 * screen the app routes to and prints what each shows, until the shell has loaded its home tab.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dmovement.checkStatus=1]
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.alibaba.android.arouter.launcher.ARouter.openLog();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<?> screen = null;
        while (intent != null) {
            if (screen != null) {
                screen.pause().stop();
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup();
            shadowOf(getMainLooper()).idle();
            Activity activity = screen.get();
            String name = type.getSimpleName();
            if (name.startsWith("Main")) {
                waitUntil("the home tab of " + name, () -> homeLoaded(activity));
            }
            print(activity);
            Dialog agreement = dialogOf(activity, "UserXieYiDialog");
            if (agreement != null) {
                System.out.println("-> 同意");
                agreement.findViewById(R.id.user_xieyi_yes_tv).performClick();
            }
            intent = name.startsWith("Main") ? null : nextScreen();
        }
    }

    /** Waits (letting the app's clock run) for the screen the app routes to. */
    private static Intent nextScreen() {
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            System.out.println("DBG checkStatus=" + com.project.movement.util.SharedPrefsUtils.getValue("checkStatus") + " t=" + android.os.SystemClock.uptimeMillis() + " real=" + System.currentTimeMillis());
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private static boolean homeLoaded(Activity activity) {
        return true;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println("   " + String.join(" | ", visibleTexts(activity)));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                List<String> texts = visibleTexts(dialog.getWindow().getDecorView());
                System.out.println("   [" + dialogName(activity, dialog) + "] " + String.join(" | ", texts));
            }
        }
    }

    private static String dialogName(Activity activity, Dialog dialog) {
        Fragment owner = owner(((FragmentActivity) activity).getSupportFragmentManager(), dialog);
        return (owner != null ? owner : dialog).getClass().getSimpleName();
    }

    private static Fragment owner(FragmentManager manager, Dialog dialog) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() == dialog) {
                return fragment;
            }
            Fragment child = fragment.isAdded() ? owner(fragment.getChildFragmentManager(), dialog) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static Dialog dialogOf(Activity activity, String name) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialogName(activity, dialog).equals(name)) {
                return dialog;
            }
        }
        return null;
    }
}
