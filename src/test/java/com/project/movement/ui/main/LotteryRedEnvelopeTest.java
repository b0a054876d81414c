/*
 * Covers the lottery wheel and the red envelope screens, each reached by tapping its entry card on
 * MainActivity after home has waited for login and checkStatus. Tests steer the server through its
 * settings, where prize.wheel fixes the wheel's prize. They also spend the user's draws or
 * sign-ins directly through the app's Api with blocking calls, to reach states such as no draws
 * left. Dialogs are found by their class-name tag and count only while showing. ButterKnife's
 * static debounce flag is reset before each test, and the fixed prize is cleared after it.
 */
package com.project.movement.ui.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.api.Api;
import com.project.movement.host.AppTestCase;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.GoldRusultDialog;
import com.project.movement.view.dialog.LotteryResultDialog;
import com.project.movement.view.dialog.RedEnvelopeDialog;
import com.project.movement.view.dialog.RedEnvelopeXianJinResultDialog;
import com.project.movement.view.dialog.SeartchDialog;
import com.project.movement.view.dialog.mRusultDialog;
import com.project.movement.view.myview.BubbleProgressView;
import com.sunfusheng.marqueeview.MarqueeView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lottery wheel (LotteryActivity) and the red envelope (RedEnvelopActivity), each opened by its
 * route from the home tab, against the backend stand-in. "prize.wheel" fixes the server's wheel
 * prize (row of its table: 1 = 20 coins, 5 = 0.3 yuan).
 */
public class LotteryRedEnvelopeTest extends AppTestCase {

    /**
     * ButterKnife's click debouncing is static and re-enabled by a main-looper post, which a test
     * that ends right after a click leaves pending; each test starts with clicks enabled.
     */
    @Before
    public void clicksEnabled() {
        // Writing the static field directly clears a disabled state left behind by a previous
        // test's pending re-enable post.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void freePrize() {
        // Removed so a fixed prize cannot carry over into the next test's draws.
        server.settings().remove("prize.wheel");
    }

    // ---- the wheel ----

    @Test
    public void wheelDrawsGoldAndDoublesItAfterAnAd() {
        LotteryActivity wheel = openWheel(home());
        // A new user starts with three free draws.
        assertTrue(visibleTexts(wheel).contains("剩余次数:3"));
        assertTrue(((TextView) wheel.findViewById(R.id.lottery_remark_tv)).getText().toString().startsWith("每天免费抽奖3次"));
        ViewGroup bottom = wheel.findViewById(R.id.lottery_fg);
        // One child in lottery_fg means the bottom ad has loaded. That view is kept so the test
        // can later check it was not replaced.
        waitUntil("bottom ad", () -> bottom.getChildCount() == 1);
        View ad = bottom.getChildAt(0);

        // Row 1 fixes the prize at 20 coins.
        server.settings().put("prize.wheel", "1");
        FragmentManager fm = wheel.getSupportFragmentManager();
        spin(wheel, fm);
        assertTrue(texts(dialog(fm, mRusultDialog.class)).contains("20.0金币"));
        waitUntil("counts", () -> visibleTexts(wheel).contains("剩余次数:2"));
        // The refresh after a draw skips the first-load work: no second bottom ad replaces the first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(ad, bottom.getChildAt(0));

        // The result dialog's button starts the doubling ad. It toasts and closes, and after the
        // ad a GoldRusultDialog reports the extra 20.
        click(dialog(fm, mRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn));
        assertEquals("观看完广告可翻倍", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(fm, mRusultDialog.class));
        // Each try advances the clock 200 ms so the ad's timers can finish.
        waitUntil("doubled", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialog(fm, GoldRusultDialog.class) != null;
        });
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("20金币"));
        // 20 won plus 20 from doubling gives the balance of 40 read back from the server.
        assertEquals(40, coins());
    }

    @Test
    public void wheelAdDrawsThenRefusalThenLimit() {
        MainActivity home = home();
        // Three draws made outside the screen use up the day's free ones before the wheel opens.
        for (int i = 0; i < 3; i++) {
            wheelDraw();
        }
        // Free draws gone: the ad-earned ones are shown, and a tap draws after an ad.
        LotteryActivity wheel = openWheel(home);
        // With the free draws gone, the count shows the ad-earned draws, five here.
        assertTrue(visibleTexts(wheel).contains("剩余次数:5"));
        // Row 5 fixes a prize of 0.3.
        server.settings().put("prize.wheel", "5");
        FragmentManager fm = wheel.getSupportFragmentManager();
        spin(wheel, fm);
        // showedToast looks at every toast so far, since other toasts may follow this one.
        assertTrue(ShadowToast.showedToast("您的抽奖次数不足,观看完广告可继续抽奖"));
        // This dialog's button watches the ad and then claims the prize, which GoldRusultDialog
        // shows.
        click(dialog(fm, LotteryResultDialog.class).getDialog().findViewById(R.id.red_evelope_btn));
        assertNull(dialog(fm, LotteryResultDialog.class));
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("0.3金币"));
        // Five ad draws less this one leaves four.
        waitUntil("counts", () -> visibleTexts(wheel).contains("剩余次数:4"));
        dialog(fm, GoldRusultDialog.class).dismiss();

        // In review mode the ad-earned draws are not offered.
        SharedPrefsUtils.putValue("checkStatus", "1");
        click(wheel.findViewById(R.id.start_lottery_tv));
        assertEquals("您今日的抽奖次数已达上限", ShadowToast.getTextOfLatestToast());
        // Set back to 0 so the taps that follow are outside review mode.
        SharedPrefsUtils.putValue("checkStatus", "0");

        // The day's draws were used elsewhere meanwhile: the server refuses and no prize shows.
        for (int i = 0; i < 4; i++) {
            wheelDraw();
        }
        click(wheel.findViewById(R.id.start_lottery_tv));
        waitUntil("refused", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return "今日次数已用完".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(dialog(fm, LotteryResultDialog.class));
        assertNull(dialog(fm, mRusultDialog.class));
        // The refusal frees the button: the next tap asks again.
        ShadowToast.reset();
        click(wheel.findViewById(R.id.start_lottery_tv));
        // idled advances the clock 200 ms and always returns true, so the toast is checked after
        // each step.
        waitUntil("refused again", () -> idled() && "今日次数已用完".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing left at all: no ad, no request, the limit toast.
        LotteryActivity empty = openWheel(home);
        assertTrue(visibleTexts(empty).contains("暂无次数"));
        int toasts = ShadowToast.shownToastCount();
        click(empty.findViewById(R.id.start_lottery_tv));
        // Exactly one new toast shows that the tap produced only the limit message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("您今日的抽奖次数已达上限", ShadowToast.getTextOfLatestToast());
    }

    /** A start request that fails on the network shows why and frees the button. */
    @Test
    public void wheelDrawsAfterAFailedStart() {
        LotteryActivity wheel = openWheel(home());
        // The click runs with the network off, so the start request fails. The spin afterwards
        // shows that the button takes a tap again.
        offline(() -> wheel.findViewById(R.id.start_lottery_tv).performClick());
        waitUntil("error", () -> "网络不可用，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        spin(wheel, wheel.getSupportFragmentManager());
    }

    // ---- the red envelope ----

    @Test
    public void redEnvelopeSignsADayAndDrawsCashAfterAnAd() {
        MainActivity home = home();
        // A wheel draw with a fixed prize puts the user's own win in the winners marquee.
        server.settings().put("prize.wheel", "1");
        wheelDraw();
        RedEnvelopActivity envelope = openEnvelope(home);
        FragmentManager fm = envelope.getSupportFragmentManager();
        // First visit: the new user's envelope pops up.
        RedEnvelopeDialog popup = dialog(fm, RedEnvelopeDialog.class);
        assertTrue(texts(popup).contains("5.0"));
        click(popup.getDialog().findViewById(R.id.red_evelope_btn));
        assertNull(dialog(fm, RedEnvelopeDialog.class));
        assertTrue(visibleTexts(envelope).containsAll(Arrays.asList("5.0", "抽取你的专属现金奖励 x5次")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        BubbleProgressView progress = envelope.findViewById(R.id.red_envelop_progeress);
        // A balance of 5.0 gives 0.25 progress and a bubble 15 yuan short, which fits a target of
        // 20: 5 / 20 = 0.25 and 20 − 5 = 15.
        assertEquals(0.25f, progress.getProgress(), 0.001f);
        assertEquals("还差15元", progress.getBubbleText());
        // The winners scroll by (the user's own wheel draw is one).
        MarqueeView marquee = envelope.findViewById(R.id.red_encelop_marquee);
        waitUntil("winners", () -> marquee.getChildCount() > 0);
        assertTrue(visibleTexts(marquee).get(0).startsWith("恭喜"));
        List<String> strip = visibleTexts(envelope.findViewById(R.id.red_envelop_rv));
        // The first strip item is today's 0.3 with its claim label; the second, day 2, offers 0.5.
        assertEquals(Arrays.asList("0.3", "领取", "0.5", "第2天"), strip.subList(0, 4));

        click(day(envelope, 0));
        waitUntil("signed", () -> dialog(fm, RedEnvelopeXianJinResultDialog.class) != null);
        assertTrue(texts(dialog(fm, RedEnvelopeXianJinResultDialog.class)).containsAll(Arrays.asList("0.3元红包", "赚更多")));
        // Signing day 1 adds 0.3, so the balance reloads to 5.3.
        waitUntil("reload", () -> visibleTexts(envelope).contains("5.3"));
        assertSigned(day(envelope, 0));
        click(dialog(fm, RedEnvelopeXianJinResultDialog.class).getDialog().findViewById(R.id.red_evelope_btn));
        assertNull(dialog(fm, RedEnvelopeXianJinResultDialog.class));

        // The cash draw runs after an ad. Its result dialog, together with the remaining count
        // dropping from 5 to 4, marks it as done.
        click(envelope.findViewById(R.id.red_envelop_choujiang_layout));
        waitUntil("cash draw", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialog(fm, RedEnvelopeXianJinResultDialog.class) != null
                    && visibleTexts(envelope).contains("抽取你的专属现金奖励 x4次");
        });
        // The amount won is the new balance less 5.3, rounded to cents. For example, 5.58 gives
        // 0.28, matching the dialog text 0.28元红包.
        double won = Math.round((cash() - 5.3) * 100) / 100.0;
        assertTrue(texts(dialog(fm, RedEnvelopeXianJinResultDialog.class)).contains(won + "元红包"));
        assertTrue(visibleTexts(envelope).contains(String.valueOf(cash())));
        dialog(fm, RedEnvelopeXianJinResultDialog.class).dismiss();

        // Back first shows a SeartchDialog instead of leaving, and that dialog's button finishes
        // the screen.
        click(envelope.findViewById(R.id.unified_head_back_layout));
        assertFalse(envelope.isFinishing());
        click(dialog(fm, SeartchDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn));
        assertTrue(envelope.isFinishing());
    }

    @Test
    public void redEnvelopeDaysThatCannotBeSignedAndNoDrawsLeft() {
        MainActivity home = home();
        RedEnvelopActivity envelope = openEnvelope(home);
        FragmentManager fm = envelope.getSupportFragmentManager();
        // The first-visit popup is dismissed to reach the strip.
        dialog(fm, RedEnvelopeDialog.class).dismiss();
        // A later day is not signable: the tap sends nothing.
        click(day(envelope, 1));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialog(fm, RedEnvelopeXianJinResultDialog.class));
        // The balance stays at the starting 5.0.
        assertEquals(5.0, cash(), 0.001);

        // Today's day was signed elsewhere meanwhile: the server refuses it.
        assertEquals(Integer.valueOf(1), Api.getDefault(Api.HOST_MOVEMENT).requestDoSign(Api.getCacheControl(), singletonMap("id", SharedPrefsUtils.getValue("UserId"))).toBlocking().first().getCode());
        click(day(envelope, 0));
        waitUntil("refused", () -> "今日不可签到".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(fm, RedEnvelopeXianJinResultDialog.class));

        // No cash draw left: none is offered. In review mode back leaves at once.
        for (int i = 0; i < 5; i++) {
            // Each call must return code 1; five of them use up the day's cash draws.
            assertEquals(Integer.valueOf(1), Api.getDefault(Api.HOST_MOVEMENT).requestAddMoney(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getCode());
        }
        RedEnvelopActivity empty = openEnvelope(home);
        assertNull("popup only on the first visit", dialog(empty.getSupportFragmentManager(), RedEnvelopeDialog.class));
        assertTrue(visibleTexts(empty).contains("暂无抽取现金次数"));
        assertSigned(day(empty, 0));
        click(empty.findViewById(R.id.red_envelop_choujiang_layout));
        assertEquals("您今日的次数已达上限", ShadowToast.getTextOfLatestToast());
        SharedPrefsUtils.putValue("checkStatus", "1");
        click(empty.findViewById(R.id.unified_head_back_layout));
        assertTrue(empty.isFinishing());
        assertNull(dialog(empty.getSupportFragmentManager(), SeartchDialog.class));
    }

    // ---- helpers ----

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waits for checkStatus, since review mode is read from shared prefs.
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))
                && SharedPrefsUtils.getValue("checkStatus") != null);
        return home;
    }

    /** Taps the home tab's entry card and builds the screen its route starts. */
    private static <T extends Activity> T open(MainActivity home, int entryId, Class<T> type) {
        click(home.findViewById(entryId));
        return opened(type);
    }

    private static LotteryActivity openWheel(MainActivity home) {
        LotteryActivity wheel = open(home, R.id.main_fg_b_layout0, LotteryActivity.class);
        // The counts have loaded once the remark text shows.
        waitUntil("wheel counts", () -> visibleTexts(wheel).contains("每天3次抽奖机会"));
        return wheel;
    }

    private static RedEnvelopActivity openEnvelope(MainActivity home) {
        RedEnvelopActivity envelope = open(home, R.id.main_fg_b_layout1, RedEnvelopActivity.class);
        // Loaded once the balance no longer shows 0.0 and the strip's first day has been laid out.
        waitUntil("envelope", () -> !visibleTexts(envelope).contains("0.0") && day(envelope, 0) != null);
        return envelope;
    }

    /** Taps start and lets the 4 s spin run out, until the prize's dialog shows. */
    private static void spin(LotteryActivity wheel, FragmentManager fm) {
        click(wheel.findViewById(R.id.start_lottery_tv));
        // 500 ms steps let the 4 s spin finish in about eight tries. Either result dialog ends the
        // wait.
        waitUntil("spin", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return dialog(fm, mRusultDialog.class) != null || dialog(fm, LotteryResultDialog.class) != null;
        });
    }

    /**
     * Advances the clock 200 ms and always returns true, for use inside a waitUntil condition.
     */
    private static boolean idled() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return true;
    }

    /** One wheel draw of the user's through the app's Api, outside the screen. */
    private static void wheelDraw() {
        // Code 1 is the server accepting the draw; anything else fails the test.
        assertEquals(Integer.valueOf(1), Api.getDefault(Api.HOST_MOVEMENT).requestStartLottery(Api.getCacheControl(), singletonMap("id", "1")).toBlocking().first().getCode());
    }

    private static int coins() {
        // The coin balance comes back as a number and is truncated to an int.
        return (int) Api.getDefault(Api.HOST_MOVEMENT).requestMineInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData().getCoin().doubleValue();
    }

    private static double cash() {
        return Api.getDefault(Api.HOST_MOVEMENT).requestMoneyInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData().getUserMoney();
    }

    private static void click(View view) {
        view.performClick();
        // Drains everything queued now rather than a fixed slice of clock.
        shadowOf(getMainLooper()).idle();
    }

    /** The sign strip's item view of a day (0 = the first), once laid out. */
    private static View day(RedEnvelopActivity envelope, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) envelope.findViewById(R.id.red_envelop_rv)).findViewHolderForAdapterPosition(position);
        // Null until the strip lays out that position, which openEnvelope waits for.
        return holder == null ? null : holder.itemView;
    }

    private static void assertSigned(View day) {
        List<String> texts = visibleTexts(day);
        // Signed means day 1's label shows and the claim label is gone. The texts are used as the
        // failure message.
        assertTrue(texts.toString(), texts.contains("第1天") && !texts.contains("领取"));
    }

    /** The shown dialog of that class (the app tags each with its class name). */
    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        Fragment f = fm.findFragmentByTag(type.getName());
        // Counts only while its Dialog exists and is showing, so a dismissed fragment still held
        // by the manager yields null.
        return type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing() ? type.cast(f) : null;
    }

    private static List<String> texts(DialogFragment dialog) {
        return visibleTexts(dialog.getDialog().getWindow().getDecorView());
    }
}
