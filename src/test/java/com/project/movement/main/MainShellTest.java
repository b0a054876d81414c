/*
 * Drives the app's main shell under Robolectric against the in-JVM backend and checks tab
 * switching, the home screen's coins, chest, sign-in and step rewards, and the server's reward
 * rules behind them. Each test builds MainActivity through start(), which waits in loaded() until
 * login and the home's first replies have landed. Each test then acts with tap(), which clicks and
 * drains the main looper so posted work runs before any assertion. Dialogs are found by shown(),
 * which looks them up with their class name as fragment tag and counts only those whose Dialog is
 * showing. Server rules are also checked by calling the Api directly with toBlocking(), and time
 * is moved through the server's clockOffsetMs setting, which the base class clears before each
 * test.
 */
package com.project.movement.main;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.api.Api;
import com.project.movement.host.AppTestCase;
import com.project.movement.ui.game.GameFragment;
import com.project.movement.ui.main.LotteryActivity;
import com.project.movement.ui.main.LotteryPhoneActivity;
import com.project.movement.ui.main.MainFragment;
import com.project.movement.ui.main.RedEnvelopActivity;
import com.project.movement.ui.main.ScratchCardActivity;
import com.project.movement.ui.mine.MineFragment;
import com.project.movement.ui.phone.LotteryPhoneFragment;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.StepService;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.NewUserResultDialog;
import com.project.movement.view.dialog.RuleDialog;
import com.project.movement.view.dialog.SignInDialog;
import com.project.movement.view.dialog.SignInRusultDialog;
import com.project.movement.view.myview.WaterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rewards shell: MainActivity's tabs and its home MainFragment with the daily
 * sign-in, against the backend stand-in.
 */
public class MainShellTest extends AppTestCase {

    /**
     * The step counter added to the sensor manager in host(); steps() sends its readings to
     * whatever listeners the app registered on it.
     */
    private Sensor stepSensor;
    private SensorManager sensors;

    /**
     * The host's part: a device has a step sensor and starts the bound StepService itself;
     * Robolectric hands the binder of a service built here. Frames come 100 ms apart so the
     * home's long view animations take few frames.
     */
    @Before
    public void host() {
        // With a frame every 100 ms, a long animation passes in few frames while the looper idles.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        Application app = RuntimeEnvironment.getApplication();
        sensors = app.getSystemService(SensorManager.class);
        // Robolectric's SensorManager lists only sensors added to it; adding a step counter lets
        // the app find one and listen to it.
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepSensor);
        // The service is created here and its onBind binder registered for its component, so when
        // the app binds StepService Robolectric hands back this binder.
        StepService service = Robolectric.buildService(StepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
    }

    /**
     * Tapping the three other tabs shows each one's fragment and hides the home, with no
     * interstitial; the fourth tap, back home, shows one. The assertSame checks show that
     * switching reuses the existing fragment objects.
     */
    @Test
    public void tabsSwitchKeepTheirFragmentsAndEveryFourthTapShowsAnInterstitial() {
        MainActivity a = start();
        MainFragment home = (MainFragment) fragment(a, MainFragment.class);
        int[] tabs = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_phone};
        Class<?>[] shown = {GameFragment.class, MineFragment.class, LotteryPhoneFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(a.findViewById(tabs[i]));
            assertFalse(fragment(a, shown[i]).isHidden());
            assertTrue(home.isHidden());
            assertEquals(0, interstitials());
        }
        // Kept before the fourth tap so later taps can be checked against the same instance.
        Fragment game = fragment(a, GameFragment.class);
        tap(a.findViewById(R.id.navigation_home));
        assertEquals(1, interstitials());
        assertSame(home, fragment(a, MainFragment.class));
        assertFalse(home.isHidden());
        assertTrue(game.isHidden() && fragment(a, MineFragment.class).isHidden());
        tap(a.findViewById(R.id.navigation_dashboard));
        assertSame(game, fragment(a, GameFragment.class));
        assertFalse(game.isHidden());
    }

    /**
     * recreate() destroys the activity and rebuilds it from its saved state. The restored
     * fragments must keep their hidden or shown state, and the new shell must switch them without
     * adding duplicates, which fragment()'s one-of-each assertion would catch.
     */
    @Test
    public void recreatedShellTakesOverItsRestoredTabs() {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        loaded(shell.get());
        tap(shell.get().findViewById(R.id.navigation_dashboard));
        MainActivity a = shell.recreate().get();
        // Restored fragment work finishes on the main looper, so the looper is drained before
        // visibility is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment(a, MainFragment.class).isHidden());
        assertFalse(fragment(a, GameFragment.class).isHidden());
        tap(a.findViewById(R.id.navigation_home));
        assertFalse(fragment(a, MainFragment.class).isHidden());
        assertTrue(fragment(a, GameFragment.class).isHidden());
    }

    @Test
    public void inReviewTheFourthTapShowsNoInterstitial() {
        // The app copies the server's checkStatus of 1 into its preferences on start; with it, the
        // same four taps that show an interstitial in the first test show none.
        server.settings().put("checkStatus", "1");
        MainActivity a = start();
        assertEquals("1", SharedPrefsUtils.getValue("checkStatus"));
        for (int tab : new int[]{R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_phone, R.id.navigation_home}) {
            tap(a.findViewById(tab));
        }
        assertFalse(fragment(a, MainFragment.class).isHidden());
        assertEquals(0, interstitials());
    }

    @Test
    public void firstRunLogsInGreetsAndTheBalanceCountsUpOnRefresh() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = loaded(first.get());
        // Kept to prove that the second start reuses the same user instead of logging in as a new
        // one.
        String userId = SharedPrefsUtils.getValue("UserId");
        // A fresh user gets the new-user dialog on the first start, not the sign dialog.
        assertNotNull(shown(a, NewUserResultDialog.class));
        assertNull(shown(a, SignInDialog.class));
        TextView gold = a.findViewById(R.id.main_fg_gold_tv);
        assertEquals("0", gold.getText().toString());

        // Coins earned elsewhere show after a pull to refresh, counted up to the server's balance.
        assertEquals(1, (int) addGold("500").getCode());
        // Watched from before the refresh, so every value of the count-up is recorded.
        List<Integer> counted = watch(gold);
        ((SmartRefreshLayout) a.findViewById(R.id.main_fg_header_swf)).autoRefresh();
        waitUntil("the balance", () -> "10".equals(gold.getText().toString()));
        // More than two values starting below 10 show a count-up and not a jump, and matching the
        // sorted copy means the values never go down; 3, 6, 10 passes, for example.
        assertTrue("counted " + counted, counted.size() > 2 && counted.get(0) < 10);
        List<Integer> sorted = new ArrayList<>(counted);
        Collections.sort(sorted);
        assertEquals(sorted, counted);

        // The next start keeps the user and opens the sign dialog by itself while today is unsigned.
        first.pause().stop().destroy();
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is tapped here: the second start must open the sign dialog by itself, and
        // waitUntil fails after about 15 s of real time if it never shows.
        waitUntil("the sign dialog", () -> shown(b, SignInDialog.class) != null);
        assertEquals(userId, SharedPrefsUtils.getValue("UserId"));
        assertNull(shown(b, NewUserResultDialog.class));
        assertTrue(texts(shown(b, SignInDialog.class)).contains("签到"));
    }

    @Test
    public void liveStepsFromTheServicePayCoinsAfterTheAd() {
        MainActivity a = start();
        TextView stepsTv = a.findViewById(R.id.main_num_tv);
        steps(1000); // the counter's first reading of the day is its baseline
        // The shown count is the reading minus the baseline: 1370 − 1000 = 370.
        steps(1370);
        assertEquals("370", stepsTv.getText().toString());
        tap(a.findViewById(R.id.main_lingqu_layout));
        // 370 steps at 50 a coin pay 7 coins, with the remaining 20 steps dropped; the amount
        // shows after the ad in the result dialog and then in the balance.
        waitUntil("the step reward", () -> shown(a, GoldRusultDialog.class) != null);
        assertTrue(texts(shown(a, GoldRusultDialog.class)).contains("7金币"));
        waitUntil("the balance", () -> "7".equals(balance(a)));
    }

    @Test
    public void eachBubblePaysItsCoinsOrOpensItsGame() {
        MainActivity a = start();
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("幸运抽奖", LotteryActivity.class);
        screens.put("现金红包", RedEnvelopActivity.class);
        screens.put("抽手机", LotteryPhoneActivity.class);
        screens.put("刮刮卡", ScratchCardActivity.class);
        int coins = 0;
        // The name of each bubble's first water decides what the tap must do: start a game screen
        // through ARouter, show the game tab, or pay coins.
        for (int id : new int[]{R.id.main_water_view, R.id.main_water_view2, R.id.main_water_view3, R.id.main_water_view4}) {
            WaterView bubble = a.findViewById(id);
            String label = bubble.getWaters().get(0).getName();
            // Drains earlier starts so that get(0) below is the start this tap caused.
            startedActivities();
            tap(bubble);
            if (screens.containsKey(label)) {
                assertEquals(label, screens.get(label).getName(), startedActivities().get(0).getComponent().getClassName());
            } else if (label.equals("成语闯关")) {
                assertFalse(fragment(a, GameFragment.class).isHidden());
            } else {
                waitUntil("the bubble's coins", () -> shown(a, GoldRusultDialog.class) != null);
                // Index 1 of the result dialog's texts is the amount, such as "12.0金币"; the digits
                // before the dot are added to the running total.
                String text = texts(shown(a, GoldRusultDialog.class)).get(1);
                assertTrue(text, text.matches("\\d+\\.0金币"));
                coins += Integer.parseInt(text.substring(0, text.indexOf('.')));
                shown(a, GoldRusultDialog.class).dismiss();
                // A copy, because the lambda needs an effectively final value and coins keeps
                // changing.
                int expected = coins;
                waitUntil("the balance", () -> String.valueOf(expected).equals(balance(a)));
            }
        }
    }

    @Test
    public void theChestPaysAfterItsAdAndAgainWhenItsCountdownEnds() {
        MainActivity a = start();
        // Before the first claim the chest shows its ready label and no countdown; after the claim
        // the countdown replaces the label.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mian_ctime_tv).getVisibility());
        int first = openChest(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mian_ctime).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mian_ctime_tv).getVisibility());

        // Both clocks move by an hour: the server's through clockOffsetMs, so its one-hour rule
        // passes, and the looper's, so the app's own countdown ends and the label comes back.
        server.settings().put("clockOffsetMs", String.valueOf(Duration.ofHours(1).toMillis()));
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mian_ctime_tv).getVisibility());
        int second = openChest(a);
        // The balance is the sum of both payments, so 5 and then 8 must show 13.
        waitUntil("the balance", () -> String.valueOf(first + second).equals(balance(a)));
    }

    @Test
    public void signingPaysGoldAndTheAdDoublesIt() {
        // The sign pays 10 coins, the result dialog's button plays the ad, and the doubling pays
        // 10 more, so the balance reaches 20.
        MainActivity a = start();
        tap(signDialog(a, "签到").getDialog().findViewById(R.id.sign_in_btn));
        waitUntil("the sign result", () -> shown(a, SignInRusultDialog.class) != null);
        assertTrue(texts(shown(a, SignInRusultDialog.class)).contains("10金币"));
        tap(shown(a, SignInRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn));
        waitUntil("the doubled gold", () -> shown(a, GoldRusultDialog.class) != null);
        assertTrue(texts(shown(a, GoldRusultDialog.class)).contains("10金币"));
        waitUntil("the balance", () -> "20".equals(balance(a)));
    }

    @Test
    public void theHomeShowsItsRulesItsEntriesAndTheNotificationBanner() {
        Application app = RuntimeEnvironment.getApplication();
        // With notifications off, the home shows its banner for turning them on.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity a = start();
        tap(a.findViewById(R.id.main_fg_guize_layout));
        assertTrue(texts(shown(a, RuleDialog.class)).toString().contains("50步：1金币"));
        int[] entries = {R.id.main_fg_b_layout0, R.id.main_fg_b_layout1, R.id.main_fg_b_layout2, R.id.main_fg_b_layout3};
        Class<?>[] screens = {LotteryActivity.class, RedEnvelopActivity.class, LotteryPhoneActivity.class, ScratchCardActivity.class};
        // Drains earlier starts so each get(0) in the loop is the start caused by that entry's
        // tap.
        startedActivities();
        for (int i = 0; i < entries.length; i++) {
            tap(a.findViewById(entries[i]));
            assertEquals(screens[i].getName(), startedActivities().get(0).getComponent().getClassName());
        }
        View banner = a.findViewById(R.id.main_cons);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap(a.findViewById(R.id.tz_open_tv));
        // The banner's open button starts this app's details page in the system settings,
        // addressed by a package: URI.
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        tap(a.findViewById(R.id.tz_close_img));
        assertEquals(View.GONE, banner.getVisibility());
    }

    // ---- the rules these rest on ----

    @Test
    public void theChestIsNotPaidBeforeItsTime() {
        // After one claim, a second tap only shows a toast and opens no dialog. The server refuses
        // the box both at once and 59 minutes later, so the one-hour wait is kept by the server
        // and not only by the screen. The balance still holds only the first payment.
        MainActivity a = start();
        int first = openChest(a);
        tap(a.findViewById(R.id.main_fg_chest));
        assertEquals("时间未到,暂无法领取", ShadowToast.getTextOfLatestToast());
        assertNull(shown(a, GoldRusultDialog.class));
        Map<String, String> box = new TreeMap<>();
        box.put("id", SharedPrefsUtils.getValue("UserId"));
        assertEquals("时间未到", Api.getDefault(Api.HOST_MOVEMENT).requestClickBox(Api.getCacheControl(), box).toBlocking().first().getMsg());
        server.settings().put("clockOffsetMs", String.valueOf(Duration.ofMinutes(59).toMillis()));
        assertEquals("时间未到", Api.getDefault(Api.HOST_MOVEMENT).requestClickBox(Api.getCacheControl(), box).toBlocking().first().getMsg());
        waitUntil("the balance", () -> String.valueOf(first).equals(balance(a)));
    }

    /** Before any bubble reply has told the chest's type (here the requests fail) a tap claims nothing. */
    @Test
    public void theChestBeforeTheHomeLoadedClaimsNothing() throws Exception {
        // Binding port 0 takes a free port, and closing it leaves nothing listening there, so
        // every request sent to it fails to connect.
        String api = System.getProperty("movement.api.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("movement.api.url", "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(a.findViewById(R.id.main_fg_chest));
            assertNull(shown(a, GoldRusultDialog.class));
        } finally {
            System.setProperty("movement.api.url", api);
        }
    }

    @Test
    public void stepCoinsStopAtTheDaysLimitAndStartAgainTheNextDay() {
        start();
        // Traced through 50 steps a coin and a 1000-coin daily cap: 370 steps pay 7, and 60370
        // steps are worth 1207 but only 993 remain under the cap. Any further claim is refused,
        // and the balance is exactly 1000. A day later the count starts again, and 50 steps pay 1.
        assertEquals("7", addGold("370").getData().getAmount());
        assertEquals("993", addGold("60370").getData().getAmount());
        assertEquals("今日步数金币已达上限", addGold("70000").getMsg());
        assertEquals(1000.0, Api.getDefault(Api.HOST_MOVEMENT).requestMineInfo(Api.getCacheControl(), new TreeMap<>()).toBlocking().first().getData().getCoin(), 0);
        server.settings().put("clockOffsetMs", String.valueOf(Duration.ofDays(1).toMillis()));
        assertEquals("1", addGold("50").getData().getAmount());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        MainActivity a = start();
        tap(signDialog(a, "签到").getDialog().findViewById(R.id.sign_in_btn));
        waitUntil("the sign result", () -> shown(a, SignInRusultDialog.class) != null);
        shown(a, SignInRusultDialog.class).dismiss();

        // The reloaded status turns the dialog's button into a note, and tapping it signs nothing.
        tap(signDialog(a, "今天已签到，明天再来").getDialog().findViewById(R.id.sign_in_btn));
        assertNull(shown(a, SignInRusultDialog.class));
        // The server is asked directly as well: a second sign is refused there, and the balance
        // keeps the single 10 coins.
        assertEquals("今日已签到", Api.getDefault(Api.HOST_MOVEMENT).requestSign(Api.getCacheControl(), new TreeMap<>()).toBlocking().first().getMsg());
        assertEquals(10.0, Api.getDefault(Api.HOST_MOVEMENT).requestMineInfo(Api.getCacheControl(), new TreeMap<>()).toBlocking().first().getData().getCoin(), 0);
    }

    @Test
    public void aDoubledRecordIsNotDoubledAgain() {
        start();
        Map<String, String> record = new TreeMap<>();
        // Doubling takes the record id from the sign's reply. It pays the sign's 10 once and
        // refuses a second try, so the balance is 10 + 10 = 20.
        record.put("id", "" + Api.getDefault(Api.HOST_MOVEMENT).requestSign(Api.getCacheControl(), new TreeMap<>()).toBlocking().first()
                .getData().getUserRecord().getId());
        assertEquals(10, Api.getDefault(Api.HOST_MOVEMENT).requestDouableMoney(Api.getCacheControl(), record).toBlocking().first().getData().getAmount());
        assertEquals("已翻倍", Api.getDefault(Api.HOST_MOVEMENT).requestDouableMoney(Api.getCacheControl(), record).toBlocking().first().getMsg());
        assertEquals(20.0, Api.getDefault(Api.HOST_MOVEMENT).requestMineInfo(Api.getCacheControl(), new TreeMap<>()).toBlocking().first().getData().getCoin(), 0);
    }

    // ---- helpers ----

    /** Starts the shell as the app does and waits until its home has logged in and loaded. */
    private MainActivity start() {
        return loaded(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Waits until login has stored UserId, the first bubble reply has filled the water view, and
     * both ad codes are stored; the tests that tap bubbles or trigger ads rely on all four.
     */
    private static MainActivity loaded(MainActivity a) {
        WaterView bubble = a.findViewById(R.id.main_water_view);
        waitUntil("the home", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")) && !bubble.getWaters().isEmpty()
                && !TextUtils.isEmpty(SharedPrefsUtils.getValue("ChaPingCode")) && !TextUtils.isEmpty(SharedPrefsUtils.getValue("DefaultJiOrXiliuAdCode")));
        return a;
    }

    /** Claims the chest (after its ad) and returns the coins it paid. */
    private static int openChest(MainActivity a) {
        tap(a.findViewById(R.id.main_fg_chest));
        waitUntil("the chest's coins", () -> shown(a, GoldRusultDialog.class) != null);
        String text = texts(shown(a, GoldRusultDialog.class)).get(1);
        shown(a, GoldRusultDialog.class).dismiss();
        // Waiting for the countdown makes sure the claim's reply has been handled before the
        // caller acts again.
        waitUntil("the chest's countdown", () -> a.findViewById(R.id.mian_ctime).getVisibility() == View.VISIBLE);
        // Takes the digits before the dot, so "8.0金币" gives 8.
        return Integer.parseInt(text.substring(0, text.indexOf('.')));
    }

    /**
     * Opens the sign dialog from its button once the home's sign status has loaded and the dialog
     * shows the wanted button text (a dialog opened from an older status is closed again).
     */
    private static DialogFragment signDialog(MainActivity a, String button) {
        // Each round drops a dialog that shows a different button text, since it was opened from
        // an older status, and reopens the dialog from the home's sign button. Rounds repeat every
        // 20 ms until the wanted text shows or waitUntil times out.
        waitUntil("the sign dialog with " + button, () -> {
            DialogFragment d = shown(a, SignInDialog.class);
            if (d != null && !texts(d).contains(button)) {
                d.dismiss();
                shadowOf(getMainLooper()).idle();
            }
            if (shown(a, SignInDialog.class) == null) {
                tap(a.findViewById(R.id.mian_fg_sign));
            }
            return shown(a, SignInDialog.class) != null && texts(shown(a, SignInDialog.class)).contains(button);
        });
        return shown(a, SignInDialog.class);
    }

    /**
     * Each reading is a running total, as the 1000 then 1370 in the step test show. The looper is
     * drained so the app handles the event and updates its views before the caller checks them.
     */
    private void steps(int total) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(new float[]{total}).build());
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(View view) {
        // Draining after the click runs whatever the click posted, such as fragment transactions
        // and dialogs, before the next assertion.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String balance(MainActivity a) {
        return ((TextView) a.findViewById(R.id.main_fg_gold_tv)).getText().toString();
    }

    /** Every value the text view shows from now on. */
    private static List<Integer> watch(TextView view) {
        List<Integer> values = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Integer.parseInt throws on any text that is not a whole number, which fails the
                // test.
                values.add(Integer.parseInt(s.toString()));
            }
        });
        return values;
    }

    /**
     * Searches only the activity's top-level fragments; more than one of a type fails the test,
     * and none gives null.
     */
    private static Fragment fragment(MainActivity a, Class<?> type) {
        Fragment found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                assertNull("one " + type.getSimpleName(), found);
                found = f;
            }
        }
        return found;
    }

    /** The dialog fragment of that type showing now, or null. */
    private static DialogFragment shown(MainActivity a, Class<?> type) {
        // Relies on the app adding each dialog with its class name as tag; a dialog that is
        // dismissed, or whose Dialog was never created, counts as not shown.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing() ? (DialogFragment) f : null;
    }

    private static List<String> texts(DialogFragment d) {
        return visibleTexts(d.getDialog().getWindow().getDecorView());
    }

    /** Interstitials shown: windows holding nothing but the ad. */
    private static int interstitials() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog counts only while it still shows and its sole visible text is the ad label,
            // so other dialogs shown at the same time do not count.
            n += d.isShowing() && visibleTexts(d.getWindow().getDecorView()).equals(Collections.singletonList("广告")) ? 1 : 0;
        }
        return n;
    }

    /** The screens started since the last call (ARouter starts them from the application). */
    private static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        // Drains Robolectric's queue of activities started from the application, so a call before
        // a tap discards earlier starts; intents with no component are skipped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                started.add(i);
            }
        }
        return started;
    }
}
