package com.project.movement.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.ui.kezi.MainTwoActivity;
import com.project.movement.view.dialog.UserXieYiDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part under Robolectric, against the backend stand-in. It launches
 * the manifest's launcher activity, agrees to the agreement as a user would, follows each screen
 * the app routes to and prints what each shows, until the shell shows its home tab loaded.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dmovement.checkStatus=1]
 */
public class AppStart extends AppTestCase {

    /** The app's backend requests not answered yet (each goes to a MyRxSubscriber). */
    private static final AtomicInteger pending = new AtomicInteger();

    @Test
    public void start() throws Exception {
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> counted(onSubscribe));
        // Robolectric reports every colour-literal background it loads as "Invalid ID 0x00000000.": not the app's output.
        System.setErr(new PrintStream(System.err, true) {
            @Override
            public PrintStream printf(String format, Object... args) {
                return format.startsWith("Invalid ID") ? this : super.printf(format, args);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = null;
        while (intent != null) {
            if (screen != null) {
                screen.pause().stop();
                if (screen.get().isFinishing()) {
                    screen.destroy();
                }
            }
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = screen.get();
            boolean shell = activity instanceof MainActivity || activity instanceof MainTwoActivity;
            waitUntil("the replies", () -> pending.get() == 0 && (!shell || listsFilled(activity.getWindow().getDecorView())));
            print(activity);
            Fragment agreement = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(UserXieYiDialog.class.getName());
            if (agreement instanceof UserXieYiDialog) {
                System.out.println("   -> 同意");
                ((UserXieYiDialog) agreement).getDialog().findViewById(R.id.user_xieyi_yes_tv).performClick();
            }
            intent = shell ? null : nextScreen();
        }
        RxJavaHooks.reset();
    }

    /** Counts the app's requests (subscribed by a MyRxSubscriber) until their subscriber is done. */
    private static <T> Observable.OnSubscribe<T> counted(Observable.OnSubscribe<T> onSubscribe) {
        return subscriber -> {
            if (subscriber instanceof SafeSubscriber && ((SafeSubscriber<T>) subscriber).getActual() instanceof MyRxSubscriber) {
                pending.incrementAndGet();
                subscriber.add(Subscriptions.create(pending::decrementAndGet));
            }
            onSubscribe.call(subscriber);
        };
    }

    /** True when every list on screen has its items. */
    private static boolean listsFilled(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!listsFilled(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The screen's texts, then each dialog it shows; the header names the fragments on screen. */
    private static void print(Activity activity) {
        List<Fragment> shown = new ArrayList<>();
        collect(((FragmentActivity) activity).getSupportFragmentManager(), shown);
        StringBuilder header = new StringBuilder("== " + activity.getClass().getSimpleName());
        for (Fragment fragment : shown) {
            header.append(fragment instanceof DialogFragment ? "" : " [" + fragment.getClass().getSimpleName() + "]");
        }
        System.out.println(header + "\n   " + line(visibleTexts(activity)));
        for (Fragment fragment : shown) {
            if (fragment instanceof DialogFragment) {
                View window = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                System.out.println("   (" + fragment.getClass().getSimpleName() + ") " + line(visibleTexts(window)));
            }
        }
    }

    private static String line(List<String> texts) {
        return String.join(" | ", texts).replace('\n', ' ');
    }

    /** The visible fragments and showing dialog fragments, with those they hold. */
    private static void collect(FragmentManager manager, List<Fragment> shown) {
        for (Fragment fragment : manager.getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null ? dialog.isShowing() : fragment.isVisible()) {
                shown.add(fragment);
                collect(fragment.getChildFragmentManager(), shown);
            }
        }
    }
}
