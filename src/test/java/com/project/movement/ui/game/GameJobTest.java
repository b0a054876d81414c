/*
 * Robolectric tests play the idiom game tab of MainActivity, starting from openGame, which logs
 * in, switches tab and waits for a five-option puzzle at the first rank. answer solves each puzzle
 * from the adapter data: the blank's row and column in the 4-by-4 grid must both form idioms from
 * /idioms.txt, loaded once into a static set, and wrongOption takes the following position.
 * Dialogs are found by class-name tag through shown and await, and every tap idles the main looper
 * so the click's posted work runs before asserting. Asynchronous results are awaited with
 * waitUntil, and a reloaded puzzle is detected by a new grid list object. Tests that change the
 * server's ad type put it back in a finally block.
 */
package com.project.movement.ui.game;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.host.AppTestCase;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.AnswerNoQuestionDialog;
import com.project.movement.view.dialog.AnswerQuestionDialog;
import com.project.movement.view.dialog.ChestDialog;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.LevelDialog;
import com.project.movement.view.dialog.LevelUpDialog;
import com.project.movement.view.dialog.NoPsDialog;
import com.project.movement.view.dialog.ReceiveDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The idiom game tab (MainActivity's navigation_dashboard) and its dialogs, with the backend
 * stand-in. Like a user, the test tells the right option by the idioms it knows (the stand-in's list).
 */
public class GameJobTest extends AppTestCase {

    /**
     * Cache of known idioms, shared by all tests and filled on first use by idioms().
     */
    private static Set<String> idioms;
    /**
     * Set by openGame or by the hint test; every helper reads fragments from it, so one of them
     * must run first.
     */
    private MainActivity activity;

    // ---- jobs ----

    @Test
    public void rightOptionPaysDoublesAfterAnAdAndLoadsTheNextPuzzle() {
        openGame();
        // Start state: five stamina, the full-stamina label, question 1 of 10 and the first rank.
        assertEquals(Arrays.asList("5", "体力已满", "1/10题", "当前官阶:书生"),
                Arrays.asList(text(R.id.game_dq_tili_tv), text(R.id.game_fg_time2), text(R.id.game_fg_level_ti), text(R.id.game_fg_official_tv)));
        List<String> grid = grid();
        assertEquals(5, options().size());

        tapOption(answer());
        AnswerQuestionDialog paid = await(AnswerQuestionDialog.class);
        String amount = text(paid, R.id.sign_in_result_tv2);
        // The amount carries a ".0", as in "12.0金币"; the doubled dialog must show the same figure
        // without it, "12金币".
        assertTrue(amount, amount.matches("\\d+\\.0金币"));
        tap(paid, R.id.sign_in_reuslt_btn); // 翻倍: the doubling ad, then the doubled amount
        GoldRusultDialog doubled = await(GoldRusultDialog.class);
        assertEquals(amount.replace(".0", ""), text(doubled, R.id.sign_in_result_tv2));
        // grid() != grid compares list identity, which changes when the adapter gets new data; the
        // following assert checks that the contents differ too.
        waitUntil("next puzzle", () -> grid() != grid && "2/10题".equals(text(R.id.game_fg_level_ti)));
        assertNotEquals(grid, grid());
        tap(doubled, R.id.sign_in_reuslt_btn);
        assertNull("no promotion yet", shown(LevelUpDialog.class));
    }

    @Test
    public void wrongOptionCostsStaminaThatTheCountdownBringsBack() {
        openGame();
        List<String> grid = grid();
        tapOption(wrongOption());
        AnswerNoQuestionDialog wrong = await(AnswerNoQuestionDialog.class);
        // A wrong answer takes stamina from 5 to 4 and swaps the full label for the countdown
        // view.
        waitUntil("stamina 4 with countdown", () -> "4".equals(text(R.id.game_dq_tili_tv)) && view(R.id.game_fg_time).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.game_fg_time2).getVisibility());
        // This button reloads the same puzzle: a new list object with equal contents.
        tap(wrong, R.id.sign_in_reuslt_btn_layout2);
        waitUntil("puzzle reloaded", () -> grid() != grid);
        assertEquals("the same puzzle stays", grid, grid());

        // The server clock and the looper both move five minutes, so the countdown ends and the
        // server agrees that stamina has refilled to 5.
        server.settings().put("clockOffsetMs", String.valueOf(Duration.ofMinutes(5).toMillis()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitUntil("refilled", () -> "5".equals(text(R.id.game_dq_tili_tv)) && view(R.id.game_fg_time2).getVisibility() == View.VISIBLE);
        assertEquals("体力已满", text(R.id.game_fg_time2));
    }

    @Test
    public void hintMarksTheRightOptionAfterItsAd() {
        openGame();
        // The hint marks its option only after an ad, so the test waits for the white text.
        tap(game().getView(), R.id.game_fg_level_prompt);
        int right = answer();
        waitUntil("right option marked", () -> optionColor(right) == Color.WHITE);
        // Exactly the right option is white, every other option is not.
        for (int i = 0; i < 5; i++) {
            assertEquals("option " + i, i == right, optionColor(i) == Color.WHITE);
        }
    }

    /** Before the user info has told the hint chances (here its request fails) the hint offers none. */
    @Test
    public void hintWithoutTheUserInfoOffersNoChance() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("USERTOKEN")));
        // After login, the API property is pointed at a port that was just freed, so the game
        // tab's user-info request cannot connect; the old value is put back in finally.
        String api = System.getProperty("movement.api.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("movement.api.url", "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            // The tab is opened only after the redirect, so its user-info request is the one that
            // fails.
            activity.findViewById(R.id.navigation_dashboard).performClick();
            waitUntil("the game tab", () -> game() != null && game().getView() != null);
            tap(game().getView(), R.id.game_fg_level_prompt);
            assertEquals("暂无提示机会", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("movement.api.url", api);
        }
    }

    @Test
    public void staminaButtonRefillsAfterItsAdButNotWhenFull() {
        openGame();
        tap(game().getView(), R.id.game_fg_tili_layout);
        // At full stamina the stamina button refuses with a toast and starts no ad.
        assertEquals("您的体力已满,无法领取", ShadowToast.getTextOfLatestToast());

        // One wrong answer leaves stamina at 4 and three remaining tries; after the ad stamina is
        // 5 and two tries remain.
        wrongAnswerClosed();
        assertEquals("4", text(R.id.game_dq_tili_tv));
        assertEquals("剩余次数:3", text(R.id.game_fg_video_num_tv));
        tap(game().getView(), R.id.game_fg_tili_layout);
        waitUntil("stamina refilled", () -> "5".equals(text(R.id.game_dq_tili_tv)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("剩余次数:2", text(R.id.game_fg_video_num_tv));
        assertEquals("体力已满", text(R.id.game_fg_time2));
    }

    @Test
    public void levelButtonShowsTheRankLadder() {
        openGame();
        tap(game().getView(), R.id.game_fg_level);
        LevelDialog ladder = await(LevelDialog.class);
        // Twelve texts are six ranks, each a name and the rounds needed: 0, 1, 3, 6, 10 and 15.
        waitUntil("ranks", () -> rows(ladder, R.id.level_rv).size() == 12);
        assertEquals(Arrays.asList("书生", "完成0轮挑战", "秀才", "完成1轮挑战", "举人", "完成3轮挑战",
                "探花", "完成6轮挑战", "榜眼", "完成10轮挑战", "状元", "完成15轮挑战"), rows(ladder, R.id.level_rv));
        RecyclerView list = ladder.getView().findViewById(R.id.level_rv);
        // Rows 0 and 1 draw their round text in different colors, marking the current first rank.
        assertEquals("the current rank stands out", Arrays.asList(0xFF30778D, 0xFFB94334), Arrays.asList(
                row(list, 0).<TextView>findViewById(R.id.level_rv_item_tv2).getCurrentTextColor(),
                row(list, 1).<TextView>findViewById(R.id.level_rv_item_tv2).getCurrentTextColor()));
    }

    /** Also the rules: a locked rank and a claimed salary start nothing. */
    @Test
    public void salaryButtonListsEachRankAndPaysAnUnlockedOneOnce() {
        openGame();
        ReceiveDialog salary = openSalary();
        assertEquals(Arrays.asList("书生", "领取俸禄", "秀才", "升官可领"), rows(salary, R.id.fenlv_rv).subList(0, 4));
        // The claimable count reads 1 and one round is left to the next rank; after the claim the
        // count reads 0.
        assertEquals(Arrays.asList("书生", "1", "离升官秀才还差:", "1轮"), Arrays.asList(text(salary, R.id.fenlv_tv1),
                text(salary, R.id.fenlv_tv2), text(salary, R.id.fenlv_tv3), text(salary, R.id.fenlv_tv4)));
        // The toast count is taken before tapping, so an unchanged count proves a tap showed
        // nothing.
        int toasts = ShadowToast.shownToastCount();
        tapRow(salary, 1);
        assertEquals("a locked rank starts nothing", toasts, ShadowToast.shownToastCount());

        // Claiming starts with the ad notice toast; the row's label changes to claimed once the ad
        // flow completes.
        tapRow(salary, 0);
        assertTrue(ShadowToast.showedToast("观看广告后可领取俸禄"));
        waitUntil("claimed", () -> rows(salary, R.id.fenlv_rv).get(1).equals("已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(salary, R.id.fenlv_tv2));
        toasts = ShadowToast.shownToastCount();
        tapRow(salary, 0);
        assertEquals("a claimed salary starts nothing", toasts, ShadowToast.shownToastCount());
        tap(salary, R.id.level_close_img);
        // The claimed label is still there after the dialog is closed and opened again.
        assertEquals("已领取", rows(openSalary(), R.id.fenlv_rv).get(1));
    }

    // ---- rules ----

    @Test
    public void withoutStaminaAnOptionOffersStaminaWhichTheLabelledButtonFetches() {
        openGame();
        // Five wrong answers spend all five stamina points.
        for (int lost = 1; lost <= 5; lost++) {
            wrongAnswerClosed();
        }
        assertEquals("0", text(R.id.game_dq_tili_tv));
        tap(game().getView(), R.id.game_fg_level_prompt);
        assertEquals("您的体力不足,暂时无法查看提示哦~", ShadowToast.getTextOfLatestToast());

        // At zero stamina even the right option opens NoPsDialog instead of scoring.
        tapOption(answer());
        NoPsDialog noPs = await(NoPsDialog.class);
        assertEquals("获取体力", text(noPs, R.id.sign_in_reuslt_btn));
        tap(noPs, R.id.sign_in_reuslt_btn);
        waitUntil("stamina fetched", () -> "5".equals(text(R.id.game_dq_tili_tv)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertNull(shown(NoPsDialog.class));
    }

    /**
     * Every fifth right answer is a chest, the tenth ends the round with a promotion. The chest is
     * doubled through a full-screen video (server ad type 4): the slip left that doubling unpaid.
     */
    @Test
    public void tenthRightAnswerPromotesAfterTheChestDoublingThroughAFullScreenVideo() {
        // Put before openGame, so the ad type the login stores in DefaultJiOrXiliuAdType is "4",
        // as the next assert checks.
        server.settings().put("ad.double.type", "4");
        try {
            openGame();
            assertEquals("4", SharedPrefsUtils.getValue("DefaultJiOrXiliuAdType"));
            // Nine right answers closed without doubling; the fifth brings a chest, which
            // rightAnswerClosed also closes.
            for (int i = 1; i < 10; i++) {
                rightAnswerClosed();
            }
            tapOption(answer());
            ChestDialog chest = await(ChestDialog.class);
            // Keeps only the integer before ".0", e.g. "x12.0y" becomes "12".
            String amount = text(chest, R.id.chest_guang_tv1).replaceAll("\\D+(\\d+)\\.0\\D+", "$1");
            tap(chest, R.id.chest_guang_btn);
            GoldRusultDialog doubled = await(GoldRusultDialog.class);
            assertEquals(amount + "金币", text(doubled, R.id.sign_in_result_tv2));
            tap(doubled, R.id.sign_in_reuslt_btn);
        } finally {
            // Put back before the promotion checks so later tests see "6".
            server.settings().put("ad.double.type", "6");
        }
        // After the tenth answer the promotion dialog shows, the rank moves to the second and the
        // counter starts again at 1 of 10.
        LevelUpDialog up = await(LevelUpDialog.class);
        waitUntil("new rank shown", () -> "当前官阶:秀才".equals(text(R.id.game_fg_official_tv)));
        assertEquals("1/10题", text(R.id.game_fg_level_ti));
        // This button opens the salary list, where the second rank is now claimable as well.
        tap(up, R.id.level_up_rv11);
        ReceiveDialog salary = await(ReceiveDialog.class);
        waitUntil("salary list", () -> rows(salary, R.id.fenlv_rv).size() == 12);
        assertEquals(Arrays.asList("书生", "领取俸禄", "秀才", "领取俸禄", "举人", "升官可领"), rows(salary, R.id.fenlv_rv).subList(0, 6));
    }

    // ---- helpers ----

    /** Starts the rewards shell (its home tab logs in) and switches to the game tab. */
    private void openGame() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the token and the ad type are stored by the login; the tab is opened only once both
        // are present.
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("USERTOKEN"))
                && SharedPrefsUtils.getValue("DefaultJiOrXiliuAdType") != null);
        activity.findViewById(R.id.navigation_dashboard).performClick();
        waitUntil("puzzle and stamina", () -> game() != null && game().getView() != null
                && options().size() == 5 && "当前官阶:书生".equals(text(R.id.game_fg_official_tv)));
    }

    /**
     * The first GameFragment among the activity's fragments, or null before the tab has added one.
     */
    private GameFragment game() {
        return (GameFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameFragment).findFirst().orElse(null);
    }

    private <V extends View> V view(int id) {
        return game().getView().findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<String> grid() {
        // Returns the adapter's own data list; the reload checks rely on its identity changing
        // when new data arrives.
        return ((BaseQuickAdapter<String, ?>) this.<RecyclerView>view(R.id.game_fg_rv).getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private List<String> options() {
        return ((BaseQuickAdapter<String, ?>) this.<RecyclerView>view(R.id.game_fg_rv2).getAdapter()).getData();
    }

    private int optionColor(int position) {
        return row(view(R.id.game_fg_rv2), position).<TextView>findViewById(R.id.ziti_layout_tv).getCurrentTextColor();
    }

    private void tapOption(int position) {
        row(view(R.id.game_fg_rv2), position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The option that completes both idioms of the grid: the blank's row reads one idiom across,
     * its column one idiom down.
     */
    private int answer() {
        List<String> grid = grid();
        // The blank cell is marked by the placeholder string in the grid data, read as 4 columns
        // per row.
        int blank = grid.indexOf("空缺");
        assertTrue("a blank in " + grid, blank >= 0);
        int found = -1;
        for (int i = 0; i < options().size(); i++) {
            StringBuilder across = new StringBuilder(), down = new StringBuilder();
            for (int k = 0; k < 4; k++) {
                // For blank 6: across covers 4, 5, 6, 7 and down covers 2, 6, 10, 14, with the
                // option placed at 6 in both.
                int a = blank / 4 * 4 + k, d = blank % 4 + 4 * k;
                across.append(a == blank ? options().get(i) : grid.get(a));
                down.append(d == blank ? options().get(i) : grid.get(d));
            }
            if (idioms().contains(across.toString()) && idioms().contains(down.toString())) {
                // A second fitting option fails the test, so the answer is unique.
                assertEquals("one right option in " + options(), -1, found);
                found = i;
            }
        }
        assertTrue("two crossing idioms in " + grid + " with " + options(), found >= 0);
        return found;
    }

    private int wrongOption() {
        // The next position modulo 5, e.g. 4 gives 0; with five options and one right answer it is
        // always wrong.
        return (answer() + 1) % 5;
    }

    /** A right answer whose dialog is closed without doubling; waits for the next puzzle. */
    private void rightAnswerClosed() {
        List<String> grid = grid();
        tapOption(answer());
        // Right answers give either the plain answer dialog or, on chest answers, ChestDialog.
        waitUntil("answer dialog", () -> shown(AnswerQuestionDialog.class) != null || shown(ChestDialog.class) != null);
        if (shown(ChestDialog.class) != null) {
            // Each branch taps the button that closes without doubling.
            tap(shown(ChestDialog.class), R.id.chest_guang_btn2);
        } else {
            tap(shown(AnswerQuestionDialog.class), R.id.sign_in_result_tv22);
        }
        // Waits for a new grid list and a full option set before the next answer is computed.
        waitUntil("next puzzle", () -> grid() != grid && options().size() == 5);
    }

    /** A wrong answer whose dialog is closed; waits for the puzzle and the stamina to reload. */
    private void wrongAnswerClosed() {
        List<String> grid = grid();
        tapOption(wrongOption());
        // The wrong-answer dialog is closed by its close button.
        tap(await(AnswerNoQuestionDialog.class), R.id.sign_in_result_close);
        waitUntil("puzzle reloaded", () -> grid() != grid && options().size() == 5);
    }

    private ReceiveDialog openSalary() {
        tap(game().getView(), R.id.game_fg_fenlv);
        ReceiveDialog salary = await(ReceiveDialog.class);
        // The list fills asynchronously; 12 texts means all six ranks are bound.
        waitUntil("salary list", () -> rows(salary, R.id.fenlv_rv).size() == 12);
        return salary;
    }

    /** The texts a dialog's list shows, row by row (scrolled to each). */
    private static List<String> rows(Fragment dialog, int listId) {
        RecyclerView rv = dialog.getView().findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Rows are scrolled to one at a time, so each off-screen row gets bound before it is read.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.addAll(visibleTexts(row(rv, i)));
        }
        return texts;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling alone does not bind the row; the manual layout does, after which the holder
        // lookup is non-null.
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(Fragment dialog, int position) {
        row(dialog.getView().findViewById(R.id.fenlv_rv), position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void layout(View view) {
        View root = view.getRootView();
        // Measures the whole window root exactly at 1080 by 1920 pixels and lays it out, so the
        // list binds rows for its scroll position.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        // A dialog counts only while added, not being removed and with a view, so a dismissed one
        // reads as null.
        return f != null && f.isAdded() && !f.isRemoving() && f.getView() != null ? type.cast(f) : null;
    }

    private <T extends Fragment> T await(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> shown(type) != null);
        return shown(type);
    }

    private static void tap(Fragment dialog, int id) {
        tap(dialog.getView(), id);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Set<String> idioms() {
        if (idioms == null) {
            // One idiom per line of the UTF-8 resource, trimmed of surrounding whitespace.
            idioms = new BufferedReader(new InputStreamReader(GameJobTest.class.getResourceAsStream("/idioms.txt"),
                    StandardCharsets.UTF_8)).lines().map(String::trim).collect(Collectors.toSet());
        }
        return idioms;
    }
}
