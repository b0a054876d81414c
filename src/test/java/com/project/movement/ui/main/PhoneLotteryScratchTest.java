/*
 * Drives the phone lottery pan and the scratch card under Robolectric and checks the labels,
 * dialogs, toasts and server counts that follow each draw. Each test logs in through home(), fixes
 * the next draw with a server setting, and acts on views with synthetic touch events built by the
 * helpers at the bottom. Results are observed through dialog(), which finds a showing
 * DialogFragment by its class-name tag, and through waitUntil polls that also advance the main
 * looper. Off-screen helpers call the app's Api with blocking requests to use up draws or read
 * counts, so a screen opened afterwards loads the changed state. The "checkStatus" preference is
 * switched between "1" and "0" inside tests, and a prize setting must be put before the request it
 * is meant to fix.
 */
package com.project.movement.ui.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.api.Api;
import com.project.movement.entity.ScratchCardInfoEntity;
import com.project.movement.host.AppTestCase;
import com.project.movement.ui.phone.LotteryPhoneFragment;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.NineLuckPan;
import com.project.movement.view.dialog.ErrorLotteryDialog;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.LotteryPhoneDayDialog;
import com.project.movement.view.dialog.LotteryResultDialog;
import com.project.movement.view.dialog.RedEnvelopeXianJinResultDialog;
import com.project.movement.view.dialog.RuleDialog;
import com.project.movement.view.dialog.SuiPianRusultDialog;
import com.project.movement.view.myview.ScratchView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone lottery (LotteryPhoneActivity and MainActivity's phone tab) and the scratch card, opened
 * from the home tab. The server settings "prize.phone" / "prize.scratch" fix its draw (a row of its
 * prize table: the phone prize type; scratch matches - 1).
 */
public class PhoneLotteryScratchTest extends AppTestCase {

    /**
     * Removes both prize settings after every test so that no fixed draw outlives the test that
     * set it.
     */
    @After
    public void freePrizes() {
        server.settings().remove("prize.phone");
        server.settings().remove("prize.scratch");
    }

    @Test
    public void phoneLotteryFromHome() {
        LotteryPhoneActivity phone = open(home(), R.id.main_fg_b_layout2, LotteryPhoneActivity.class);
        FragmentManager fm = phone.getSupportFragmentManager();
        // The day dialog is assumed to show on opening, and it is dismissed first so that the pan
        // and rule views can take clicks.
        dialog(fm, LotteryPhoneDayDialog.class).dismiss();
        // Both the counts text and the fragment total come from the lottery info request, so this
        // waits for that request to be answered rather than checking at once.
        waitUntil("counts", () -> visibleTexts(phone).contains("每天3次抽奖机会") && visibleTexts(phone).contains("碎片：0.0/100.0"));
        NineLuckPan pan = phone.findViewById(R.id.lottery_phone_nineluck);
        assertTrue(panTexts(pan).contains("还剩3次"));

        phone.findViewById(R.id.lotter_phone_rule_tv).performClick();
        // The rule click shows its dialog through the main looper, which has to run before the
        // dialog can be found.
        shadowOf(getMainLooper()).idle();
        TextView rule = dialog(fm, RuleDialog.class).getDialog().findViewById(R.id.rule_time_tv);
        assertTrue(rule.getText().toString().startsWith("每天免费抽奖3次"));
        dialog(fm, RuleDialog.class).dismiss();

        // Setting "3" fixes this draw to the row that pays fragments, and the assertions below
        // expect 0.5 of them.
        server.settings().put("prize.phone", "3");
        draw(pan, fm);
        List<String> result = texts(dialog(fm, SuiPianRusultDialog.class));
        assertTrue(result.contains("0.5个手机碎片") && result.contains("抽更多"));
        // The draw takes one of the three daily chances, so the pan label goes from 3 left to 2.
        waitUntil("progress", () -> visibleTexts(phone).contains("碎片：0.5/100.0") && panTexts(pan).contains("还剩2次"));
        ProgressBar bar = phone.findViewById(R.id.lotter_phone_progress);
        // The bar is scaled by 100: 0.5 of 100.0 fragments is 0.5 percent, which is 50 out of a
        // maximum of 10000.
        assertEquals(50, bar.getProgress());
        assertEquals(10000, bar.getMax());
    }

    @Test
    public void phoneTabInMainActivity() {
        MainActivity home = home();
        View root = phoneTab(home);
        FragmentManager fm = home.getSupportFragmentManager();
        dialog(fm, LotteryPhoneDayDialog.class).dismiss();
        waitUntil("counts", () -> visibleTexts(root).contains("碎片：0.0/100.0"));

        // Row "6" produces a LotteryResultDialog, and its button leads on to a gold dialog showing
        // 0.3.
        server.settings().put("prize.phone", "6");
        NineLuckPan pan = root.findViewById(R.id.lottery_phone_nineluck);
        draw(pan, fm);
        dialog(fm, LotteryResultDialog.class).getDialog().findViewById(R.id.red_evelope_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("0.3金币"));
        waitUntil("count", () -> panTexts(pan).contains("还剩2次"));

        // Shown again, the tab reloads fragments and counts.
        home.findViewById(R.id.navigation_home).performClick();
        // This draw is made through the Api while the tab is hidden, so the tab can only show it
        // by reloading. Fragments go from 0 to 1.0 and chances from 3 to 1 after the two draws.
        server.settings().put("prize.phone", "4");
        phoneDraw();
        home.findViewById(R.id.navigation_phone).performClick();
        waitUntil("tab reloaded", () -> visibleTexts(root).contains("碎片：1.0/100.0") && panTexts(pan).contains("还剩1次"));
    }

    @Test
    public void scratchCardFromHome() {
        // This is set before home() so that the card the test opens is already fixed to the prize
        // row that the first scratch asserts.
        server.settings().put("prize.scratch", "1");
        MainActivity home = home();
        server.settings().put("prize.phone", "5");
        // Row "5" pays 50 gold, so the winners marquee on the card gets an entry that matches the
        // regex below.
        phoneDraw(); // a winner for the marquee
        ScratchCardActivity card = open(home, R.id.main_fg_b_layout3, ScratchCardActivity.class);
        // "5/5" means all five daily scratches remain, and 6 is the number of prize cells in the
        // card grid.
        waitUntil("card", () -> visibleTexts(card).contains("5/5") && cardCells(card) == 6);
        List<String> texts = visibleTexts(card);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("恭喜.+在抽手机获得50金币")));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("¥1", "+100", "+50", "+20", "+10", "+5")));
        // The rule text is the visible text that comes right after the "活动规则" label.
        assertTrue(texts.get(texts.indexOf("活动规则") + 1).startsWith("每天免费刮5次"));

        ScratchView cover = card.findViewById(R.id.guaguaka2);
        FragmentManager fm = card.getSupportFragmentManager();
        scratch(cover, 1f);
        waitUntil("result", () -> dialog(fm, SuiPianRusultDialog.class) != null);
        assertTrue(texts(dialog(fm, SuiPianRusultDialog.class)).contains("10金币"));
        // Changed before the doubling click, because that click reloads the card and the next
        // scratch is then expected to give the cash result.
        server.settings().put("prize.scratch", "5");
        // Doubling after a reward video; the card and counts reload.
        dialog(fm, SuiPianRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
        waitUntil("doubled", () -> dialog(fm, GoldRusultDialog.class) != null && visibleTexts(card).contains("4/5"));
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("10金币"));
        // After the reload a fresh cover is laid down, unscratched, which is why the percentage is
        // back at 0.
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(0, cover.getScratchPercentage());

        dialog(fm, GoldRusultDialog.class).dismiss();
        scratch(cover, 1f);
        waitUntil("cash", () -> dialog(fm, RedEnvelopeXianJinResultDialog.class) != null);
        assertTrue(texts(dialog(fm, RedEnvelopeXianJinResultDialog.class)).contains("1元红包"));
        dialog(fm, RedEnvelopeXianJinResultDialog.class).getDialog().findViewById(R.id.red_evelope_btn).performClick();
        // Each completed scratch lowers the remaining count by one, so the counter goes from 5/5
        // to 4/5 and then 3/5.
        waitUntil("reload", () -> visibleTexts(card).contains("3/5"));
    }

    @Test
    public void noDrawsLeft() {
        MainActivity home = home();
        // Three Api draws use up the daily free chances before the screen opens.
        phoneDraws(3);
        // Review mode: no ad is offered although ad draws remain.
        SharedPrefsUtils.putValue("checkStatus", "1");
        NineLuckPan pan = openPhone(home).findViewById(R.id.lottery_phone_nineluck);
        assertTrue(panTexts(pan).contains("还剩0次"));
        tap(pan);
        assertEquals("暂无抽奖机会", ShadowToast.getTextOfLatestToast());
        // In review mode the tap only shows a toast, so the ad-draw count read from the server
        // stays at 5.
        assertEquals(5, phoneAdDraws());

        phoneDraws(5);
        SharedPrefsUtils.putValue("checkStatus", "0");
        // The toast is reset so that the toast from the first tap cannot pass the check below.
        ShadowToast.reset();
        NineLuckPan pan2 = openPhone(home).findViewById(R.id.lottery_phone_nineluck);
        assertTrue(panTexts(pan2).contains("看视频抽奖"));
        tap(pan2);
        assertEquals("暂无抽奖机会", ShadowToast.getTextOfLatestToast());
    }

    /** Without free draws the reward video plays and pays a draw, and another doubles the gold (activity, then tab). */
    @Test
    public void rewardVideoPaysDrawAndDoubling() {
        MainActivity home = home();
        phoneDraws(3);
        server.settings().put("prize.phone", "5");
        LotteryPhoneActivity phone = openPhone(home);
        // The same flow runs once in the standalone activity and once in the tab, each with its
        // own fragment manager.
        adDrawAndDouble(phone.findViewById(R.id.lottery_phone_nineluck), phone.getSupportFragmentManager());

        View root = phoneTab(home);
        waitUntil("tab counts", () -> visibleTexts(root).contains("每天3次抽奖机会"));
        adDrawAndDouble(root.findViewById(R.id.lottery_phone_nineluck), home.getSupportFragmentManager());
    }

    private void adDrawAndDouble(NineLuckPan pan, FragmentManager fm) {
        // Read before the tap so the decrease caused by the ad draw can be checked.
        int adDraws = phoneAdDraws();
        tap(pan);
        assertEquals("观看广告后可抽奖", ShadowToast.getTextOfLatestToast());
        // Each poll advances the looper 200 ms, which gives the reward video and then the spin
        // time to finish before the result dialog shows.
        waitUntil("ad, then draw", () -> idled(200) && dialog(fm, SuiPianRusultDialog.class) != null);
        assertEquals(adDraws - 1, phoneAdDraws());
        assertTrue(texts(dialog(fm, SuiPianRusultDialog.class)).contains("50.0金币"));
        dialog(fm, SuiPianRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
        // Both results use the same dialog class, so the doubled one is told apart by its "50金币"
        // text, where the first dialog showed "50.0金币".
        waitUntil("doubled", () -> dialog(fm, SuiPianRusultDialog.class) != null && texts(dialog(fm, SuiPianRusultDialog.class)).contains("50金币"));
        assertTrue(texts(dialog(fm, SuiPianRusultDialog.class)).contains("赚更多"));
        dialog(fm, SuiPianRusultDialog.class).dismiss();
        shadowOf(getMainLooper()).idle();
    }

    /** A draw request that fails frees the pan: the next tap draws (activity, then tab). */
    @Test
    public void phoneDrawsAfterAFailedRequest() {
        MainActivity home = home();
        LotteryPhoneActivity phone = openPhone(home);
        NineLuckPan pan = phone.findViewById(R.id.lottery_phone_nineluck);
        // The tap happens while requests fail; draw() then checks that the pan was freed and that
        // a second tap reaches a result dialog.
        offline(() -> tap(pan));
        draw(pan, phone.getSupportFragmentManager());

        View root = phoneTab(home);
        waitUntil("tab counts", () -> visibleTexts(root).contains("每天3次抽奖机会"));
        NineLuckPan tabPan = root.findViewById(R.id.lottery_phone_nineluck);
        offline(() -> tap(tabPan));
        draw(tabPan, home.getSupportFragmentManager());
    }

    /** A scratch whose request fails or is refused lays a fresh cover, and the card scratches again. */
    @Test
    public void scratchFailsOrIsRefused() {
        ScratchCardActivity card = openScratch(home());
        ScratchView cover = card.findViewById(R.id.guaguaka2);
        offline(() -> scratch(cover, 1f));
        // A failed scratch request must bring back a visible cover with nothing scratched.
        waitUntil("fresh cover", () -> cover.getVisibility() == View.VISIBLE && cover.getScratchPercentage() == 0);
        // The day's scratches were used elsewhere meanwhile: the server refuses this one.
        scratches(10);
        scratch(cover, 1f);
        waitUntil("refused", () -> "今日次数已用完".equals(ShadowToast.getTextOfLatestToast()) && visibleTexts(card).contains("0/5"));
        // A refused scratch leaves the cover in place, just as a failed request does.
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    @Test
    public void scratchRules() {
        MainActivity home = home();
        server.settings().put("prize.scratch", "0");
        ScratchCardActivity card = openScratch(home);
        FragmentManager fm = card.getSupportFragmentManager();
        ScratchView cover = card.findViewById(R.id.guaguaka2);
        // Only about 30 percent of the height is scratched, and the test expects this partial
        // scratch to draw no result and use no scratch.
        scratch(cover, 0.3f);
        shadowOf(getMainLooper()).idle();
        assertTrue(cover.getScratchPercentage() > 0 && cover.getScratchPercentage() < 55);
        assertNull(dialog(fm, SuiPianRusultDialog.class));
        // The remaining count is still 5, which confirms that the partial scratch made no request.
        assertEquals(5, scratchInfo().getRemainCount().intValue());

        // Review mode doubles the gold at once, without an ad.
        SharedPrefsUtils.putValue("checkStatus", "1");
        scratch(cover, 1f);
        waitUntil("result", () -> dialog(fm, SuiPianRusultDialog.class) != null);
        dialog(fm, SuiPianRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
        waitUntil("doubled", () -> dialog(fm, GoldRusultDialog.class) != null);
        // Row "0" pays 5 gold, and in review mode the doubling click gives the gold dialog
        // directly, with no reward video in between.
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("5金币"));
        SharedPrefsUtils.putValue("checkStatus", "0");

        // No scratch left: touching the card offers one after a reward video.
        scratches(4);
        ScratchCardActivity empty = openScratch(home);
        View overlay = empty.findViewById(R.id.myscratch_card_img);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        drag(overlay);
        assertEquals("观看视频可获取刮刮卡次数", ShadowToast.getTextOfLatestToast());
        waitUntil("unlocked", () -> overlay.getVisibility() == View.GONE);
        scratch(empty.findViewById(R.id.guaguaka2), 1f);
        waitUntil("scratch after ad", () -> dialog(empty.getSupportFragmentManager(), SuiPianRusultDialog.class) != null);
        // The video-granted scratch lowers the ad count that the server reports to 4.
        assertEquals(4, scratchInfo().getGainAdCount().intValue());

        scratches(4);
        // With the ad scratches also used up, a drag on the overlay gives only the no-scratch
        // toast.
        drag(openScratch(home).findViewById(R.id.myscratch_card_img));
        assertEquals("暂无刮刮卡次数", ShadowToast.getTextOfLatestToast());
    }

    /** The winning cell: its pink rounded cell with a lighter inner rectangle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winningCellShowsInnerHighlight() {
        Context context = RuntimeEnvironment.getApplication();
        NineLuckPan pan = new NineLuckPan(context);
        // The pan is measured and laid out at 600 by 600 px by hand because it is never attached
        // to a window.
        pan.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pan.layout(0, 0, 600, 600);
        // Position 0 marks the first cell as the winner, and that cell starts after the outer ring
        // width plus a 6 dp gap.
        pan.setPosition(0);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        pan.draw(new Canvas(bitmap));
        int cell = context.getResources().getDimensionPixelSize(R.dimen.lotteryview_outer_circle_width) + pan.dp2px(context, 6);
        // Point (cell+5, cell+30) lies in the cell's outer band and must have the pink cell
        // colour.
        assertEquals(Integer.toHexString(context.getResources().getColor(R.color.color_FF9090)), Integer.toHexString(bitmap.getPixel(cell + 5, cell + 30)));
        // Point (cell+14, cell+14) lies in the inner rectangle and must have the lighter colour.
        assertEquals(Integer.toHexString(context.getResources().getColor(R.color.color_FFCACB)), Integer.toHexString(bitmap.getPixel(cell + 14, cell + 14)));
    }

    // ---- helpers ----

    private static MainActivity home() {
        // setup() takes the activity through create, start and resume so that its views exist and
        // can be clicked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Login is complete once the user id is set and both flags are stored; tests later
        // overwrite checkStatus and rely on it being present.
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))
                && SharedPrefsUtils.getValue("checkStatus") != null && SharedPrefsUtils.getValue("DefaultBottomAdType") != null);
        return home;
    }

    private static <T extends Activity> T open(MainActivity home, int entryId, Class<T> type) {
        home.findViewById(entryId).performClick();
        shadowOf(getMainLooper()).idle();
        // opened(type) is called after the looper runs, because the activity started by the click
        // is only recorded then.
        return opened(type);
    }

    private static View phoneTab(MainActivity home) {
        home.findViewById(R.id.navigation_phone).performClick();
        shadowOf(getMainLooper()).idle();
        // The tab's view is found by looking for the LotteryPhoneFragment among the attached
        // fragments. If none is present the test fails with an AssertionError, never returning
        // null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LotteryPhoneFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no phone tab");
    }

    private static LotteryPhoneActivity openPhone(MainActivity home) {
        LotteryPhoneActivity phone = open(home, R.id.main_fg_b_layout2, LotteryPhoneActivity.class);
        waitUntil("phone counts", () -> visibleTexts(phone).contains("每天3次抽奖机会"));
        return phone;
    }

    private static ScratchCardActivity openScratch(MainActivity home) {
        ScratchCardActivity card = open(home, R.id.main_fg_b_layout3, ScratchCardActivity.class);
        // "0/0" is shown before the card info arrives, so this waits for real counts and a grid of
        // six cells.
        waitUntil("card", () -> !visibleTexts(card).contains("0/0") && cardCells(card) == 6);
        return card;
    }


    /**
     * Returns true so it can be chained with && inside a waitUntil condition, which advances the
     * clock by the given time on every poll.
     */
    private static boolean idled(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    // The user's own draws and counts, through the app's Api, off screen.
    private static void phoneDraw() {
        Map<String, Object> params = new HashMap<>();
        // The request is always made with id 2, and code 1 is taken as an accepted draw; any other
        // code fails the calling test.
        params.put("id", 2);
        assertEquals(1, Api.getDefault(Api.HOST_MOVEMENT).requestStartLotteryPhone(Api.getCacheControl(), params).toBlocking().first().getCode().intValue());
    }

    private static void phoneDraws(int n) {
        for (int i = 0; i < n; i++) {
            phoneDraw();
        }
    }

    private static void scratches(int n) {
        for (int i = 0; i < n; i++) {
            // An empty parameter map is enough for the scratch request, and every scratch must
            // return code 1.
            assertEquals(1, Api.getDefault(Api.HOST_MOVEMENT).requestScratchCardResult(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getCode().intValue());
        }
    }

    private static int phoneAdDraws() {
        // This is the number of draws still available through the reward video, as the server
        // reports it.
        return Api.getDefault(Api.HOST_MOVEMENT).requestLotterPhoneInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData().getGainAdCount();
    }

    private static ScratchCardInfoEntity.DataBean scratchInfo() {
        return Api.getDefault(Api.HOST_MOVEMENT).requestScratchCardInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData();
    }

    /** Taps the pan's centre and lets the draw's 5 s spin run until a result dialog shows. */
    private static void draw(NineLuckPan pan, FragmentManager fm) {
        tap(pan);
        // The spin lasts about 5 s, so at 200 ms per poll it takes around 25 polls. The wait ends
        // on any of the three result dialogs, since the fixed prize row decides which one appears.
        waitUntil("spin", () -> idled(200) && (dialog(fm, SuiPianRusultDialog.class) != null
                || dialog(fm, ErrorLotteryDialog.class) != null || dialog(fm, LotteryResultDialog.class) != null));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0; the view only reads the action
        // and the coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view) {
        // A down followed by an up at the centre with no move, so the view treats it as a tap and
        // not a drag.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger drawn across the view row by row, 20 px apart, over the given share of its height. */
    private static void scratch(View view, float share) {
        // For example, with a 200 px height and share 1: moves run at y = 10, 30, ..., 190, ten
        // rows each swept from the left edge to the right, then the finger is lifted at (width,
        // 190).
        touch(view, MotionEvent.ACTION_DOWN, 0, 10);
        float y = 10;
        for (; y < view.getHeight() * share; y += 20) {
            touch(view, MotionEvent.ACTION_MOVE, 0, y);
            touch(view, MotionEvent.ACTION_MOVE, view.getWidth(), y);
        }
        // When the loop ends, y is one step past the last row, so subtracting 20 lifts the finger
        // on that last row.
        touch(view, MotionEvent.ACTION_UP, view.getWidth(), y - 20);
    }

    private static void drag(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        // One move of 50 px diagonally is enough to count as a drag on the overlay.
        touch(view, MotionEvent.ACTION_MOVE, 60, 60);
        touch(view, MotionEvent.ACTION_UP, 60, 60);
    }

    /** The texts the pan draws (legacy graphics records them). */
    private static List<String> panTexts(NineLuckPan pan) {
        // The pan is drawn at its current size into a new bitmap canvas; ShadowCanvas keeps a
        // history of the drawText calls, which is read back in the order they were made.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pan.getWidth(), pan.getHeight(), Bitmap.Config.ARGB_8888));
        pan.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static int cardCells(ScratchCardActivity card) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) card.findViewById(R.id.scratch_card_rv)).getAdapter();
        // An adapter that is not yet set counts as 0 cells, so polling before the card loads does
        // not throw.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The showing dialog of that class (the app tags each with its class name), or null. */
    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        Fragment f = fm.findFragmentByTag(type.getName());
        // Dismissed dialogs, or ones whose dialog is not showing, give null, which is what lets
        // waitUntil wait for a dialog to appear.
        return type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing() ? type.cast(f) : null;
    }

    private static List<String> texts(DialogFragment dialog) {
        // Reads the texts from the dialog window's decor view, so only what that dialog shows is
        // collected.
        return visibleTexts(dialog.getDialog().getWindow().getDecorView());
    }
}
