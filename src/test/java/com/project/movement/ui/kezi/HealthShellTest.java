/*
 * Drives the health shell activity under Robolectric against the test case's server. Each shell
 * test opens it through openShell, which waits for login and for the first health feed page, then
 * taps views with click and polls with await. Both of those advance the paused main-looper clock
 * in small fixed slices. Frames are paused before every test, and the controller kept in the shell
 * field is torn down after each one. Lists are read through their BaseQuickAdapter data, and
 * dialogs are looked up by a fragment tag equal to their class name.
 */
package com.project.movement.ui.kezi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.project.movement.R;
import com.project.movement.entity.HealthEntity;
import com.project.movement.entity.HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean;
import com.project.movement.host.AppTestCase;
import com.project.movement.ui.game.GameFragment;
import com.project.movement.ui.main.LotteryActivity;
import com.project.movement.ui.main.LotteryPhoneActivity;
import com.project.movement.ui.main.RedEnvelopActivity;
import com.project.movement.ui.main.ScratchCardActivity;
import com.project.movement.util.GsonUtil;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.util.StepService;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.QuanDialog;
import com.project.movement.view.dialog.SignInDialog;
import com.project.movement.view.dialog.SignInRusultDialog;
import com.show.api.ShowApiRequest;

import org.junit.After;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health shell (MainTwoActivity): its four tabs, the health feed, 发圈子, the home tab and 健康解答. */
public class HealthShellTest extends AppTestCase {

    /**
     * Controller of the most recently opened shell. openShell overwrites it, and closeShell tears
     * it down with pause, stop and destroy, so only the last shell a test builds is closed.
     */
    private ActivityController<MainTwoActivity> shell;

    /** Frames run only as the clock moves (the home tab's long animations would keep idle() busy). */
    @Before
    public void pauseFrames() {
        // While paused, Choreographer frame callbacks fire only as idleFor advances the clock.
        // This is why the waits here step the clock by fixed slices instead of idling until the
        // queue is empty.
        ShadowChoreographer.setPaused(true);
    }

    /** Closes the shell, which stops the home tab's timer. */
    @After
    public void closeShell() {
        // Null when the test never opened the shell, such as the tests that build only
        // QuanActivity or FeedBackActivity.
        if (shell != null) {
            shell.pause().stop().destroy();
        }
    }

    @Test
    public void tabsSwitchKeepTheirStateAndEveryFourthTapShowsAnInterstitialUnlessInReview() {
        MainTwoActivity main = openShell();
        // Captured before switching, so the return to the first tab can be checked to show this
        // same fragment instance.
        Fragment health = shownTab(main);
        List<?> feed = feedOf(main.findViewById(R.id.health_rv));
        // The three other tabs in tap order, paired by index with the fragment class each must
        // show. Together with the later return to home, this makes four taps.
        int[] tabs = {R.id.navigation_dashboard2, R.id.navigation_notifications2, R.id.navigation_phone2};
        Class<?>[] fragments = {MainTwoFragment.class, MineTwoFragment.class, GameFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertTrue(fragments[i].isInstance(shownTab(main)));
        }
        // A full second of clock after three taps gives any delayed interstitial time to appear,
        // so a zero here shows that none comes before the fourth tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no interstitial before the fourth tap", 0, interstitials());

        click(main.findViewById(R.id.navigation_home2));
        assertSame("the first tab's fragment is shown again", health, shownTab(main));
        assertSame("its feed is kept, not reloaded", feed, feedOf(health.getView().findViewById(R.id.health_rv)));
        // Exactly four tab fragments exist, so switching hides and shows the same instances rather
        // than adding new ones.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(HealthShellTest::isTab).count());
        await("the interstitial on the fourth tap", () -> interstitials() == 1);

        // In review (checkStatus 1, stored on resume) the fourth tap shows nothing.
        server.settings().put("checkStatus", "1");
        // Pause then resume runs the resume-time status fetch again, which stores checkStatus in
        // shared prefs. The await below confirms the value landed before the taps start.
        shell.pause().resume();
        await("review mode", () -> "1".equals(SharedPrefsUtils.getValue("checkStatus")));
        // Four more taps make eight in total, the next multiple of four. The count staying at one
        // therefore shows that review mode suppresses the interstitial.
        for (int id : new int[]{R.id.navigation_dashboard2, R.id.navigation_home2, R.id.navigation_dashboard2, R.id.navigation_home2}) {
            click(main.findViewById(id));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, interstitials());
    }

    @Test
    public void healthFeedOpensAnArticleAndAnswersFollowAndLike() {
        MainTwoActivity main = openShell();
        RecyclerView list = main.findViewById(R.id.health_rv);
        // First item of the first loaded page. Its title must be on screen, which shows the
        // adapter binds what it holds.
        ContentlistBean article = article(list, 0);
        assertTrue(visibleTexts(main).contains(article.getTitle()));

        // The follow and like buttons of item 0 only toast. The latest toast is checked after each
        // click, so the second toast cannot be mistaken for the first.
        itemView(list, R.id.health_bot_tv1).performClick();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        itemView(list, R.id.health_bot_tv2).performClick();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        itemView(list, R.id.health_top_layout).performClick();
        // The article's URL must travel both as the MyWebVal extra and into the WebView, which
        // webViewIn finds anywhere under protocol_layout.
        MyWebActivity web = opened(MyWebActivity.class);
        assertEquals(article.getUrl(), web.getIntent().getStringExtra("MyWebVal"));
        assertEquals(article.getUrl(), shadowOf(webViewIn(web.findViewById(R.id.protocol_layout))).getLastLoadedUrl());
    }

    @Test
    public void quanPostShowsQuanDialogWhichClosesThePage() {
        click(openShell().findViewById(R.id.health_quan_tv));
        QuanActivity quan = opened(QuanActivity.class);
        ((EditText) quan.findViewById(R.id.yjfk_editval)).setText("今天走了一万步");
        click(quan.findViewById(R.id.yjfk_btngo));
        // Publishing shows QuanDialog tagged with its class name, and it may appear only after
        // some clock time, so it is awaited.
        await("QuanDialog", () -> dialogOf(quan, QuanDialog.class) != null);
        Dialog dialog = dialogOf(quan, QuanDialog.class).getDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("发布成功"));
        click(dialog.findViewById(R.id.sign_in_reuslt_btn));
        // The dialog's button must also finish QuanActivity, not only close the dialog.
        assertTrue(quan.isFinishing());
    }

    @Test
    public void homeTabShowsStepsSignsInUpdatesCoinsAndOpensTheEntryCards() {
        // Steps are reported before the shell opens, so the home tab's bind to StepService already
        // finds them.
        walk(2666);
        MainTwoActivity main = openShell();
        click(main.findViewById(R.id.navigation_dashboard2));
        // The count of 2666 is shown as is in two views. Distance and calories are derived from it
        // by the app, and the expected strings pin that derivation's rounding for this count.
        assertEquals("2666", text(main, R.id.main_num_tv));
        assertEquals("2666", text(main, R.id.mian_two_tv2));
        assertEquals("2.0公里", text(main, R.id.mian_two_tv1));
        assertEquals("0.13千卡", text(main, R.id.mian_two_tv3));

        // The sign-in opens once its status and the dialogs' default ad have loaded; day 1 gives 10 coins.
        await("the default ad", () -> SharedPrefsUtils.getValue("DefaultBottomAdType") != null);
        // The tap is repeated each round because it shows nothing until the sign status has
        // loaded. The await ends as soon as one tap brings up the dialog.
        await("the sign-in dialog", () -> {
            click(main.findViewById(R.id.mian_fg_sign));
            return dialogOf(main, SignInDialog.class) != null;
        });
        click(dialogOf(main, SignInDialog.class).getDialog().findViewById(R.id.sign_in_btn));
        await("the sign-in result", () -> dialogOf(main, SignInRusultDialog.class) != null);
        assertTrue(visibleTexts(dialogOf(main, SignInRusultDialog.class).getDialog().getWindow().getDecorView()).contains("10金币"));
        // Dismissed so the dialog does not stay open over the tab switch and balance check that
        // follow.
        dialogOf(main, SignInRusultDialog.class).dismiss();

        // Shown again, the tab reloads the balance and counts up to it.
        click(main.findViewById(R.id.navigation_home2));
        click(main.findViewById(R.id.navigation_dashboard2));
        // Polling for exactly "10" also waits out the count-up, whose frames run only as await
        // advances the clock.
        await("the coin balance", () -> "10".equals(text(main, R.id.main_fg_gold_tv)));

        // Each entry card, paired by index with the activity its click must start.
        int[] cards = {R.id.main_fg_b_layout0, R.id.main_fg_b_layout1, R.id.main_fg_b_layout2, R.id.main_fg_b_layout3};
        Class<?>[] screens = {LotteryActivity.class, RedEnvelopActivity.class, LotteryPhoneActivity.class, ScratchCardActivity.class};
        for (int i = 0; i < cards.length; i++) {
            click(main.findViewById(cards[i]));
            started(screens[i]);
        }
    }

    @Test
    public void healthAnswersListsQuestionsAndOpensOneWithItsTitleTimeAndContent() {
        MainTwoActivity main = openShell();
        click(main.findViewById(R.id.navigation_dashboard2));
        // The home tab's bottom block opens the Q&A list.
        click(main.findViewById(R.id.main_two_botm_layout));
        HealthZhiShiActivity answers = opened(HealthZhiShiActivity.class);
        RecyclerView list = answers.findViewById(R.id.health_rv);
        await("the questions", () -> feedOf(list).size() > 0);
        assertTrue(visibleTexts(answers).contains("健康解答"));
        ContentlistBean question = article(list, 0);

        // The detail screen loads its own texts, so the await below waits for the title to fill
        // before anything is compared.
        itemView(list, R.id.health_top_layout).performClick();
        ZhiShiDesActivity details = opened(ZhiShiDesActivity.class);
        await("the details", () -> !text(details, R.id.zhishi_activity_tv1).isEmpty());
        assertEquals(question.getTitle(), text(details, R.id.zhishi_activity_tv1));
        assertEquals(question.getCtime(), text(details, R.id.zhishi_activity_tv2));
        // Only a length over ten is checked for the content, since its text varies from question
        // to question.
        assertTrue(text(details, R.id.zhishi_activity_tv3).length() > 10);
    }

    /** Page size 20 (every stand-in category has 21..39): the health feed and the Q&A list. */
    @Test
    public void aShortLastPageEndsLoadMoreAndAPullStartsOver() {
        MainTwoActivity main = openShell();
        assertShortLastPageEndsLoadMore(main.findViewById(R.id.health_rv), main.findViewById(R.id.health_rv_swf));
        // The Q&A list is built directly here, not through the home tab, and goes through the same
        // paging checks.
        HealthZhiShiActivity answers = Robolectric.buildActivity(HealthZhiShiActivity.class).setup().get();
        RecyclerView list = answers.findViewById(R.id.health_rv);
        await("the questions", () -> feedOf(list).size() > 0);
        assertShortLastPageEndsLoadMore(list, answers.findViewById(R.id.health_rv_swf));
    }

    @Test
    public void anEmptyPostIsRefused() {
        // The text is whitespace only and counts as empty: the refusal toast shows, no QuanDialog
        // is added, and the page stays open.
        QuanActivity quan = Robolectric.buildActivity(QuanActivity.class).setup().get();
        ((EditText) quan.findViewById(R.id.yjfk_editval)).setText("   ");
        click(quan.findViewById(R.id.yjfk_btngo));
        assertEquals("请填写您的内容", ShadowToast.getTextOfLatestToast());
        assertNull(dialogOf(quan, QuanDialog.class));
        assertFalse(quan.isFinishing());
    }

    /** The feed asks for the category it picked at random: over pulls, articles of category 105 appear. */
    @Test
    public void theFeedLoadsTheCategoryItPicked() {
        // Titles from category 105's first two pages, fetched directly through ShowApiRequest,
        // serve as a fingerprint of that category.
        Set<String> category105 = new HashSet<>();
        for (int page = 1; page <= 2; page++) {
            String json = new ShowApiRequest("http://route.showapi.com/90-87", "", "").addTextPara("tid", "105")
                    .addTextPara("page", "" + page).post();
            for (ContentlistBean a : GsonUtil.newGson().fromJson(json, HealthEntity.class).getShowapi_res_body().getPagebean().getContentlist()) {
                category105.add(a.getTitle());
            }
        }
        MainTwoActivity main = openShell();
        RecyclerView list = main.findViewById(R.id.health_rv);
        // Each pull lets the feed pick a category again. The loop stops early once item 0 belongs
        // to 105, and otherwise stops after 60 pulls so the test cannot run forever.
        for (int i = 0; i < 60 && !category105.contains(article(list, 0).getTitle()); i++) {
            pull(list, main.findViewById(R.id.health_rv_swf));
        }
        assertTrue("an article of category 105 was shown", category105.contains(article(list, 0).getTitle()));
    }

    /** toGameFg (a home bubble's way into the game) selects the game tab and shows the game. */
    @Test
    public void toGameFgSelectsAndShowsTheGameTab() {
        MainTwoActivity main = openShell();
        // Called directly on the activity. The looper is then drained so the fragment transaction
        // commits before anything is checked.
        main.toGameFg();
        shadowOf(getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof GameFragment);
        // The bottom bar's selected item must follow the switch, not only the shown fragment.
        assertEquals(R.id.navigation_phone2, ((BottomNavigationView) main.findViewById(R.id.rg_oper)).getSelectedItemId());
    }

    /** The home tab loads the chest: a new user's is ready, and in review (no ad) a tap opens it. */
    @Test
    public void homeTabLoadsTheChestWhichOpensOnATap() {
        // Review mode is set on the server before the shell opens, so the chest opens on a tap
        // without an ad.
        server.settings().put("checkStatus", "1");
        MainTwoActivity main = openShell();
        click(main.findViewById(R.id.navigation_dashboard2));
        // Tapped each round until the chest state has loaded and a tap yields the coin dialog.
        await("the chest's coins", () -> {
            click(main.findViewById(R.id.main_fg_chest));
            return dialogOf(main, GoldRusultDialog.class) != null;
        });
    }

    /**
     * ShowAPI replies that are an error without a body (here the backend's own error reply), not
     * JSON (a 404 page), or an unknown article: the lists stay, the pulls end, and no thread dies (on
     * a device that closes the app).
     */
    @Test
    public void showApiErrorRepliesKeepTheListsEndThePullsAndCrashNothing() throws Exception {
        List<Throwable> died = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected rather than killing the runner. The
        // previous handler is restored in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            MainTwoActivity main = openShell();
            HealthZhiShiActivity answers = Robolectric.buildActivity(HealthZhiShiActivity.class).setup().get();
            await("the questions", () -> feedOf(answers.findViewById(R.id.health_rv)).size() > 0);
            // Two broken base paths, each set through the showapi.url property before its round,
            // so every ShowAPI call in that round fails.
            for (String url : new String[]{"api/", "none/"}) {
                System.setProperty("showapi.url", "http://localhost:" + server.port() + "/" + url);
                for (Activity screen : new Activity[]{main, answers}) {
                    List<?> feed = feedOf(screen.findViewById(R.id.health_rv));
                    SwipeRefreshLayout swf = screen.findViewById(R.id.health_rv_swf);
                    // Refreshing is turned on by hand and the listener is invoked directly. The
                    // assertion below then proves that the error path itself clears the spinner.
                    swf.setRefreshing(true);
                    refreshListener(swf).onRefresh();
                    endRequests();
                    assertFalse(swf.isRefreshing());
                    // assertSame proves the adapter's data list object was left untouched, not
                    // just that its contents are equal.
                    assertSame(feed, feedOf(screen.findViewById(R.id.health_rv)));
                }
                // A detail screen is also built under each broken path; surviving without an
                // uncaught exception is all that is checked for it.
                Robolectric.buildActivity(ZhiShiDesActivity.class, new Intent().putExtra("myZhiId", "1")).setup();
                endRequests();
            }
            System.setProperty("showapi.url", "http://localhost:" + server.port() + "/showapi/");
            // Back on the working base path, an id the server does not know covers the
            // unknown-article case.
            Robolectric.buildActivity(ZhiShiDesActivity.class, new Intent().putExtra("myZhiId", "none")).setup();
            endRequests();
            // Compared against an empty list so that a failure prints the collected exceptions.
            assertEquals(new ArrayList<>(), died);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** A feedback that can't be sent (no connection) isn't shown as sent: the screen and its text stay. */
    @Test
    public void aFeedbackThatFailsToSendKeepsTheScreen() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.yjfk_editval)).setText("步数不准");
        // Only the click runs offline, so the send fails on the network. The await then waits for
        // whatever toast reports the outcome.
        offline(() -> click(feedback.findViewById(R.id.yjfk_btngo)));
        await("the reply", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    // ---- helpers ----

    private MainTwoActivity openShell() {
        // setup carries the activity through create, start and resume and its first layout.
        shell = Robolectric.buildActivity(MainTwoActivity.class).setup();
        MainTwoActivity main = shell.get();
        // Waits until login has stored UserId, since later steps rely on a logged-in user.
        await("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")));
        await("the health feed", () -> feedOf(main.findViewById(R.id.health_rv)).size() > 0);
        // A last 100 ms lets posts queued while binding the first page run before the test taps
        // anything.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    /**
     * Expects a full first page of 20 with load-more Complete. Scrolling to the last item must
     * append a short page, which leaves fewer than 40 items and sets status End. A pull must then
     * reset the list to one page of 20 with status Complete. For example, a category of 27 gives
     * 20, then 27 with End, then 20 again.
     */
    private static void assertShortLastPageEndsLoadMore(RecyclerView list, SwipeRefreshLayout swf) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
        // Copied because the adapter's list is appended in place.
        List<Object> firstPage = new ArrayList<>(adapter.getData());
        list.scrollToPosition(adapter.getItemCount() - 1);
        await("the next page", () -> adapter.getData().size() > 20);
        assertTrue(adapter.getData().size() < 40);
        assertEquals("appended to the first page", firstPage, new ArrayList<>(adapter.getData().subList(0, 20)));
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        pull(list, swf);
        assertEquals(20, adapter.getData().size());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    /** A pull at the top of the list: the refresh layout's listener runs, then the new first page arrives. */
    private static void pull(RecyclerView list, SwipeRefreshLayout swf) {
        // The list reference is kept because a refresh installs a new data list. A change of
        // reference then signals that the reload landed, even if the contents are the same.
        List<?> before = feedOf(list);
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        // Calls the listener the layout would call on a drag, taken by reflection in
        // refreshListener.
        refreshListener(swf).onRefresh();
        await("the refreshed page", () -> feedOf(list) != before);
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swf) {
        try {
            // SwipeRefreshLayout keeps its listener in the private field mListener with no getter.
            // A lookup failure surfaces as an AssertionError rather than a checked exception.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(swf);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the health screens' request threads to end, then runs what they posted. */
    private static void endRequests() throws InterruptedException {
        // Only threads whose class is declared in this package are joined, which picks out the
        // screens' own Thread subclasses. Each gets up to 15 s, and then 20 ms of clock runs the
        // callbacks they posted to the main looper.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("com.project.movement.ui.kezi.")) {
                t.join(15000);
            }
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits letting the clock run a little each round (see pauseFrames). */
    private static void await(String what, BooleanSupplier condition) {
        // Each try first advances the paused clock 20 ms, so posted work and frames can run before
        // the condition is read.
        waitUntil(what, () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Clicks, then lets the clock run (also re-enables ButterKnife's debounced clicks). */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The adapter's own data list, not a copy, so callers can compare it by reference.
     */
    private static List<?> feedOf(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static ContentlistBean article(RecyclerView list, int position) {
        return (ContentlistBean) feedOf(list).get(position);
    }

    /** A view of the list's first item. */
    private static View itemView(RecyclerView list, int id) {
        // 50 ms of clock lets the list lay out so a holder for position 0 exists; before that,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** Walks: the step counter reports `steps` more steps to the app's StepService, bound as on a device. */
    private static void walk(int steps) {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A step-counter sensor is registered so the StepService created next has one to listen
        // to.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // The first event reports a total of 1000 and the second adds steps to it, so the added
        // count is steps. For 2666, the events are 1000 and then 3666.
        for (float total : new float[]{1000, 1000 + steps}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
        }
        // Later bindService calls for StepService receive this service's binder, so the shell
        // binds to the service that has already counted the steps.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
    }

    private static boolean isTab(Fragment f) {
        // The four tab fragment classes; other fragments, such as dialogs, are ignored.
        return f instanceof HealthFragment || f instanceof MainTwoFragment || f instanceof MineTwoFragment || f instanceof GameFragment;
    }

    private static Fragment shownTab(MainTwoActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (isTab(f) && !f.isHidden()) {
                // Fails when two tab fragments are visible at once.
                assertNull("one tab shown at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static <T extends Fragment> T dialogOf(FragmentActivity activity, Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        // A fragment still in the manager but no longer added counts as absent.
        return f != null && f.isAdded() ? type.cast(f) : null;
    }

    /** Interstitials shown so far: the ad stand-in's dialogs showing "广告". */
    private static int interstitials() {
        int n = 0;
        // Counts every dialog shown so far whose view holds the text 广告, so the count never drops
        // when a dialog closes.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += visibleTexts(d.getWindow().getDecorView()).contains("广告") ? 1 : 0;
        }
        return n;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // Depth-first search that stops at the first WebView. The loop condition ends at once for
        // a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
