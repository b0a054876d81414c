/*
 * Drives SplashActivity, SpAdActivity and both main shells against the server field's settings,
 * which choose the replies. SharedPrefsUtils holds the stored agreement and checkStatus, and
 * channel() edits the UMENG_CHANNEL meta-data that picks between the shells. The helpers shown,
 * click and text work on dialog fragments found by their class-name tag, and click idles the main
 * looper so work posted by a click runs before the next assertion.
 */
package com.project.movement;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.project.movement.host.AppTestCase;
import com.project.movement.ui.kezi.MainTwoActivity;
import com.project.movement.ui.mine.ProtocolActivity;
import com.project.movement.util.AppUtils;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.Upp2Dialog;
import com.project.movement.view.dialog.UppDialog;
import com.project.movement.view.dialog.UserXieYiDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: agreement, update check, routing by checkStatus and channel, splash ad,
 * update notice and download.
 */
public class StartJobTest extends AppTestCase {

    /**
     * Both shells run the update check, so the update tests repeat for each.
     */
    private static final List<Class<? extends FragmentActivity>> SHELLS = Arrays.asList(MainActivity.class, MainTwoActivity.class);

    @Test
    public void firstLaunchAgreeRoutesThroughSplashAdToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing stores a non-empty xieyistatus, which later launches use to skip the dialog.
        click(shown(splash, UserXieYiDialog.class), R.id.user_xieyi_yes_tv);
        assertFalse(TextUtils.isEmpty(SharedPrefsUtils.getValue("xieyistatus")));

        Intent ad = nextScreen();
        assertEquals(SpAdActivity.class.getName(), ad.getComponent().getClassName());
        // This test sets no checkStatus on the server and expects the stored reply to be "0", the
        // value that leads to the ad and then MainActivity.
        assertEquals("0", SharedPrefsUtils.getValue("checkStatus"));
        assertTrue(splash.isFinishing());

        SpAdActivity spAd = Robolectric.buildActivity(SpAdActivity.class, ad).setup().get();
        // Idling runs what SpAdActivity posted, through which it shows its ad text and moves on to
        // MainActivity.
        shadowOf(getMainLooper()).idle();
        assertTrue(visibleTexts(spAd).contains("广告"));
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(spAd.isFinishing());
    }

    @Test
    public void inReviewTheChannelPicksTheShell_laterLaunchSkipsTheAgreement() {
        // checkStatus 1 sends the default channel to MainTwoActivity and is stored as given.
        server.settings().put("checkStatus", "1");
        click(shown(Robolectric.buildActivity(SplashActivity.class).setup().get(), UserXieYiDialog.class), R.id.user_xieyi_yes_tv);
        assertEquals(MainTwoActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("1", SharedPrefsUtils.getValue("checkStatus"));

        // With the agreement stored by the first launch, a launch on channel hw skips the dialog
        // and, still under checkStatus 1, opens MainActivity.
        channel("hw");
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shown(later, UserXieYiDialog.class));
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Also a reply with a code other than 1: it routes as a failed request does. */
    @Test
    public void failedOrRefusedRequestFollowsTheChannelRule() throws Exception {
        SharedPrefsUtils.putValue("xieyistatus", "同意了");
        String api = System.getProperty("movement.api.url");
        int closed;
        // Binding port 0 gets a free port, and closing it leaves nothing listening there, so the
        // update request to movement.api.url fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("movement.api.url", "http://localhost:" + closed + "/");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // A failed request sends the default channel to MainTwoActivity and hw to
            // MainActivity, and stores no checkStatus.
            assertEquals(MainTwoActivity.class.getName(), nextScreen().getComponent().getClassName());
            channel("hw");
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
            assertNull(SharedPrefsUtils.getValue("checkStatus"));
        } finally {
            System.setProperty("movement.api.url", api);
        }
        // The refusal comes while channel hw is still set from above, so MainActivity is what the
        // channel rule gives for a failed request.
        server.settings().put("refuse.requestUppApp", "系统维护中");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        } finally {
            server.settings().remove("refuse.requestUppApp");
        }
    }

    @Test
    public void readingKeepsTheAgreementUp_refusingEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserXieYiDialog agreement = shown(splash, UserXieYiDialog.class);
        // links[i] pairs with texts[i] and proStatus i + 1: the privacy link opens proStatus "1"
        // showing xieyi2, and the agreement link opens "2" showing xieyi1.
        int[] links = {R.id.user_xieyi_privacy_tv, R.id.user_xieyi_agreement_tv};
        int[] texts = {R.string.xieyi2, R.string.xieyi1};
        Activity[] read = new Activity[2];
        for (int i = 0; i < 2; i++) {
            click(agreement, links[i]);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("proStatus"));
            read[i] = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
            assertEquals(splash.getString(texts[i]), ((TextView) read[i].findViewById(R.id.user_protocol_user_tv)).getText().toString());
            // Reading does not close the agreement; the dialog is still showing after each
            // protocol screen opens.
            assertTrue(agreement.getDialog().isShowing());
        }

        SecurityManager none = System.getSecurityManager();
        // This manager allows every permission, including restoring the old manager in finally,
        // and turns System.exit into a SecurityException carrying the status, so the refusal can
        // be asserted without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exception leaves performClick before click idles the looper, so the finishing
            // checked below must already have happened in the click handler, before exit.
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> click(agreement, R.id.user_xieyi_no_tv)).getMessage());
        } finally {
            System.setSecurityManager(none);
        }
        assertTrue(splash.isFinishing() && read[0].isFinishing() && read[1].isFinishing());
        // Refusing must not store the agreement.
        assertTrue(TextUtils.isEmpty(SharedPrefsUtils.getValue("xieyistatus")));
    }

    @Test
    public void newerVersionShowsTheNoticeThenDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What put returns, the earlier latestVersion, is put back in finally.
        String latest = server.settings().put("latestVersion", "1.1.0");
        try {
            for (Class<? extends FragmentActivity> type : SHELLS) {
                FragmentActivity shell = Robolectric.buildActivity(type).setup().get();
                // The update check answers asynchronously, so the test polls until the notice is
                // up.
                waitUntil("the update notice", () -> shown(shell, UppDialog.class) != null);
                UppDialog notice = shown(shell, UppDialog.class);
                // The notice must show the server's appContent text unchanged.
                assertEquals(server.settings().get("appContent"), text(notice, R.id.upp_content_tv));
                click(notice, R.id.upp_btn_tv);
                // Tapping the button starts the download; the test waits for the second dialog's
                // title to read 下载完成 before reading the file.
                waitUntil("the download", () -> shown(shell, Upp2Dialog.class) != null && "下载完成".equals(text(shown(shell, Upp2Dialog.class), R.id.upp2_title_tv)));
                File apk = new File(app.getFilesDir(), "download/app.apk");
                // The file under filesDir/download/app.apk must hold the server's 1.1.0 build,
                // recognised by the version text in its body.
                assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("version 1.1.0"));

                // Clearing the queue makes sure the next intent read is the install one started by
                // the second dialog's button.
                shadowOf(app).clearNextStartedActivities();
                click(shown(shell, Upp2Dialog.class), R.id.upp2_btn_tv);
                Intent install = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, install.getAction());
                // The install intent must be ACTION_VIEW on the downloaded file's own path.
                assertEquals(apk.getAbsolutePath(), install.getData().getPath());
            }
        } finally {
            server.settings().put("latestVersion", latest);
        }
    }

    @Test
    public void sameVersionShowsNoNotice() {
        // The server reports the app's own version name, so no update should be offered.
        server.settings().put("latestVersion", AppUtils.getVersionNameInfo(RuntimeEnvironment.getApplication()));
        for (Class<? extends FragmentActivity> type : SHELLS) {
            // Setting "-" before each shell lets the wait below see this shell's reply, not the
            // "0" left by the previous shell.
            SharedPrefsUtils.putValue("checkStatus", "-");
            // Created only: the check of onCreate (the one that may show the notice) runs, not onResume's.
            FragmentActivity shell = Robolectric.buildActivity(type).create().get();
            waitUntil("the update reply", () -> "0".equals(SharedPrefsUtils.getValue("checkStatus")));
            // Idling runs anything the reply posted to the main thread before checking that no
            // notice was added.
            shadowOf(getMainLooper()).idle();
            assertNull(shell.getSupportFragmentManager().findFragmentByTag(UppDialog.class.getName()));
        }
    }

    /** The shown dialog fragment of that type (shown under its class name, as the app does), or null. */
    private static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) {
        // A fragment whose dialog is absent or hidden counts as not shown, which lets waitUntil
        // poll on this until the dialog is actually up.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing() ? type.cast(fragment) : null;
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        // Idling runs the work a click posts, such as starting the next screen, before the caller
        // checks it.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** The application's UMENG_CHANNEL meta-data, as another channel's build would have it. */
    private static void channel(String value) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info is edited in place, so the next activity built reads the new
        // channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", value);
    }
}
