package com.project.movement.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.api.Api;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone lottery (LotteryPhoneActivity, the phone tab LotteryPhoneFragment) and the scratch card
 * (ScratchCardActivity) against the backend stand-in. "prize.phone" / "prize.scratch" fix the
 * server's draw (row of its prize table: phone row = prize type, scratch row = matches - 1).
 */
public class PhoneLotteryScratchTest extends AppTestCase {

    @After
    public void freePrizes() {
        server.settings().remove("prize.phone");
        server.settings().remove("prize.scratch");
    }

    // ---- jobs ----

    @Test
    public void phoneLotteryFromHome() {
        LotteryPhoneActivity phone = open(home(), R.id.main_fg_b_layout2, LotteryPhoneActivity.class);
        FragmentManager fm = phone.getSupportFragmentManager();
        assertNotNull("day's first visit", dialog(fm, LotteryPhoneDayDialog.class));
        dialog(fm, LotteryPhoneDayDialog.class).dismiss();
        waitUntil("counts", () -> visibleTexts(phone).contains("每天3次抽奖机会") && visibleTexts(phone).contains("碎片：0.0/100.0"));
        NineLuckPan pan = phone.findViewById(R.id.lottery_phone_nineluck);
        assertTrue(panTexts(pan).contains("还剩3次"));

        phone.findViewById(R.id.lotter_phone_rule_tv).performClick();
        shadowOf(getMainLooper()).idle();
        TextView rule = dialog(fm, RuleDialog.class).getDialog().findViewById(R.id.rule_time_tv);
        assertTrue(rule.getText().toString().startsWith("每天免费抽奖3次"));
        dialog(fm, RuleDialog.class).dismiss();

        server.settings().put("prize.phone", "3");
        draw(pan, fm);
        SuiPianRusultDialog result = dialog(fm, SuiPianRusultDialog.class);
        assertTrue(texts(result).contains("0.5个手机碎片"));
        assertTrue(texts(result).contains("抽更多"));
        waitUntil("progress", () -> visibleTexts(phone).contains("碎片：0.5/100.0") && panTexts(pan).contains("还剩2次"));
        ProgressBar bar = phone.findViewById(R.id.lotter_phone_progress);
        assertEquals(50, bar.getProgress());
        assertEquals(10000, bar.getMax());
    }

    @Test
    public void phoneTabInMainActivity() {
        MainActivity home = home();
        home.findViewById(R.id.navigation_phone).performClick();
        shadowOf(getMainLooper()).idle();
        LotteryPhoneFragment tab = fragment(home.getSupportFragmentManager(), LotteryPhoneFragment.class);
        View root = tab.getView();
        FragmentManager fm = home.getSupportFragmentManager();
        assertNotNull(dialog(fm, LotteryPhoneDayDialog.class));
        dialog(fm, LotteryPhoneDayDialog.class).dismiss();
        waitUntil("counts", () -> visibleTexts(root).contains("每天3次抽奖机会") && visibleTexts(root).contains("碎片：0.0/100.0"));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.unified_head_back_layout).getVisibility());

        server.settings().put("prize.phone", "6");
        NineLuckPan pan = root.findViewById(R.id.lottery_phone_nineluck);
        draw(pan, fm);
        LotteryResultDialog cash = dialog(fm, LotteryResultDialog.class);
        assertNotNull(cash);
        cash.getDialog().findViewById(R.id.red_evelope_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("0.3金币"));
        waitUntil("count", () -> panTexts(pan).contains("还剩2次"));

        // Hidden and shown again, the tab reloads; a fragment draw then moves its bar.
        home.findViewById(R.id.navigation_home).performClick();
        server.settings().put("prize.phone", "4");
        phoneDraw();
        home.findViewById(R.id.navigation_phone).performClick();
        waitUntil("tab reloaded", () -> visibleTexts(root).contains("碎片：1.0/100.0") && panTexts(pan).contains("还剩1次"));
    }

    @Test
    public void scratchCardFromHome() {
        server.settings().put("prize.scratch", "1");
        MainActivity home = home();
        // A winner for the marquee: this user's own phone draw.
        server.settings().put("prize.phone", "5");
        phoneDraw();
        ScratchCardActivity card = open(home, R.id.main_fg_b_layout3, ScratchCardActivity.class);
        waitUntil("card", () -> visibleTexts(card).contains("5/5") && cardCells(card) == 6);
        List<String> texts = visibleTexts(card);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("恭喜.+在抽手机获得50金币")));
        for (String prize : new String[]{"¥1", "+100", "+50", "+20", "+10", "+5"}) {
            assertTrue(prize, texts.contains(prize));
        }
        assertTrue(texts.get(texts.indexOf("活动规则") + 1).startsWith("每天免费刮5次"));
        assertEquals(View.GONE, card.findViewById(R.id.myscratch_card_img).getVisibility());

        ScratchView cover = card.findViewById(R.id.guaguaka2);
        scratch(cover, 1f);
        FragmentManager fm = card.getSupportFragmentManager();
        waitUntil("result", () -> dialog(fm, SuiPianRusultDialog.class) != null);
        assertTrue(texts(dialog(fm, SuiPianRusultDialog.class)).contains("10金币"));
        server.settings().put("prize.scratch", "5");
        // Doubling: a reward video, then the doubled amount, and a fresh card.
        dialog(fm, SuiPianRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
        waitUntil("doubled", () -> dialog(fm, GoldRusultDialog.class) != null && visibleTexts(card).contains("4/5"));
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("10金币"));
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(0, cover.getScratchPercentage());

        // Six matches pay cash; closing it reloads the card.
        dialog(fm, GoldRusultDialog.class).dismiss();
        scratch(cover, 1f);
        waitUntil("cash", () -> dialog(fm, RedEnvelopeXianJinResultDialog.class) != null);
        assertTrue(texts(dialog(fm, RedEnvelopeXianJinResultDialog.class)).contains("1元红包"));
        dialog(fm, RedEnvelopeXianJinResultDialog.class).getDialog().findViewById(R.id.red_evelope_btn).performClick();
        waitUntil("reload", () -> visibleTexts(card).contains("3/5"));
    }

    // ---- rules ----

    @Test
    public void noDrawsLeft() {
        MainActivity home = home();
        for (int i = 0; i < 3; i++) {
            phoneDraw();
        }
        // Review mode: no ad is offered although ad draws remain.
        SharedPrefsUtils.putValue("checkStatus", "1");
        LotteryPhoneActivity phone = openPhone(home);
        NineLuckPan pan = phone.findViewById(R.id.lottery_phone_nineluck);
        assertTrue(panTexts(pan).contains("还剩0次"));
        tap(pan);
        assertEquals("暂无抽奖机会", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertEquals(5, adDrawsLeft());

        // All ad draws used as well.
        for (int i = 0; i < 5; i++) {
            phoneDraw();
        }
        SharedPrefsUtils.putValue("checkStatus", "0");
        ShadowToast.reset();
        LotteryPhoneActivity again = openPhone(home);
        NineLuckPan pan2 = again.findViewById(R.id.lottery_phone_nineluck);
        assertTrue(panTexts(pan2).contains("看视频抽奖"));
        tap(pan2);
        assertEquals("暂无抽奖机会", ShadowToast.getTextOfLatestToast());
    }

    /** With no free draw, the reward video (not the full-screen one) plays and pays a draw; gold doubles after another. */
    @Test
    public void rewardVideoPaysDrawAndDoubling() {
        MainActivity home = home();
        for (int i = 0; i < 3; i++) {
            phoneDraw();
        }
        server.settings().put("prize.phone", "5");
        LotteryPhoneActivity phone = openPhone(home);
        adDrawAndDouble(phone.findViewById(R.id.lottery_phone_nineluck), phone.getSupportFragmentManager());

        home.findViewById(R.id.navigation_phone).performClick();
        shadowOf(getMainLooper()).idle();
        View root = fragment(home.getSupportFragmentManager(), LotteryPhoneFragment.class).getView();
        waitUntil("tab counts", () -> visibleTexts(root).contains("每天3次抽奖机会"));
        adDrawAndDouble(root.findViewById(R.id.lottery_phone_nineluck), home.getSupportFragmentManager());
    }

    private void adDrawAndDouble(NineLuckPan pan, FragmentManager fm) {
        int drawsLeft = adDrawsLeft();
        tap(pan);
        assertEquals("观看广告后可抽奖", ShadowToast.getTextOfLatestToast());
        waitUntil("ad", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialog(fm, SuiPianRusultDialog.class) != null;
        });
        assertEquals(drawsLeft - 1, adDrawsLeft());
        SuiPianRusultDialog gold = dialog(fm, SuiPianRusultDialog.class);
        assertTrue(texts(gold).contains("50.0金币"));
        gold.getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
        waitUntil("doubled", () -> {
            SuiPianRusultDialog d = dialog(fm, SuiPianRusultDialog.class);
            return d != null && texts(d).contains("50金币");
        });
        assertTrue(texts(dialog(fm, SuiPianRusultDialog.class)).contains("赚更多"));
        dialog(fm, SuiPianRusultDialog.class).dismiss();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void scratchRules() {
        MainActivity home = home();
        server.settings().put("prize.scratch", "0");
        ScratchCardActivity card = openScratch(home);
        ScratchView cover = card.findViewById(R.id.guaguaka2);
        // Under 55 %: no result is asked for.
        scratch(cover, 0.3f);
        shadowOf(getMainLooper()).idle();
        assertTrue(cover.getScratchPercentage() > 0 && cover.getScratchPercentage() < 55);
        assertNull(dialog(card.getSupportFragmentManager(), SuiPianRusultDialog.class));
        assertEquals(5, scratchesLeft());

        // Review mode doubles the gold at once, without an ad.
        SharedPrefsUtils.putValue("checkStatus", "1");
        scratch(cover, 1f);
        FragmentManager fm = card.getSupportFragmentManager();
        waitUntil("result", () -> dialog(fm, SuiPianRusultDialog.class) != null);
        dialog(fm, SuiPianRusultDialog.class).getDialog().findViewById(R.id.sign_in_reuslt_btn).performClick();
        waitUntil("doubled", () -> dialog(fm, GoldRusultDialog.class) != null);
        assertTrue(texts(dialog(fm, GoldRusultDialog.class)).contains("5金币"));
        assertEquals(10, coins());
        SharedPrefsUtils.putValue("checkStatus", "0");

        // No scratch left: touching the card offers one after a reward video.
        for (int i = 0; i < 4; i++) {
            scratchWith();
        }
        ScratchCardActivity empty = openScratch(home);
        View overlay = empty.findViewById(R.id.myscratch_card_img);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        drag(overlay);
        assertEquals("观看视频可获取刮刮卡次数", ShadowToast.getTextOfLatestToast());
        waitUntil("unlocked", () -> overlay.getVisibility() == View.GONE);
        assertEquals("您可以继续刮奖了", ShadowToast.getTextOfLatestToast());
        scratch(empty.findViewById(R.id.guaguaka2), 1f);
        waitUntil("ad scratch", () -> dialog(empty.getSupportFragmentManager(), SuiPianRusultDialog.class) != null);
        assertEquals(4, adScratchesLeft());

        // Nothing left at all.
        for (int i = 0; i < 4; i++) {
            scratchWith();
        }
        ScratchCardActivity none = openScratch(home);
        drag(none.findViewById(R.id.myscratch_card_img));
        assertEquals("暂无刮刮卡次数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winningCellShowsInnerHighlight() {
        NineLuckPan pan = new NineLuckPan(RuntimeEnvironment.getApplication());
        pan.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pan.layout(0, 0, 600, 600);
        pan.setPosition(0);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        pan.draw(new Canvas(bitmap));
        int cellStart = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.lotteryview_outer_circle_width)
                + pan.dp2px(RuntimeEnvironment.getApplication(), 6);
        int pinkInner = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_FFCACB);
        int pinkOuter = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_FF9090);
        assertEquals(Integer.toHexString(pinkOuter), Integer.toHexString(bitmap.getPixel(cellStart + 5, cellStart + 30)));
        assertEquals(Integer.toHexString(pinkInner), Integer.toHexString(bitmap.getPixel(cellStart + 14, cellStart + 14)));
    }

    // ---- helpers ----

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId"))
                && SharedPrefsUtils.getValue("checkStatus") != null && SharedPrefsUtils.getValue("DefaultBottomAdType") != null);
        return home;
    }

    private static <T extends Activity> T open(MainActivity home, int entryId, Class<T> type) {
        home.findViewById(entryId).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("opened " + type.getSimpleName(), intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static LotteryPhoneActivity openPhone(MainActivity home) {
        LotteryPhoneActivity phone = open(home, R.id.main_fg_b_layout2, LotteryPhoneActivity.class);
        waitUntil("phone counts", () -> visibleTexts(phone).contains("每天3次抽奖机会"));
        return phone;
    }

    private static ScratchCardActivity openScratch(MainActivity home) {
        ScratchCardActivity card = open(home, R.id.main_fg_b_layout3, ScratchCardActivity.class);
        waitUntil("card", () -> !visibleTexts(card).contains("0/0") && cardCells(card) == 6);
        return card;
    }

    /** One phone draw of the user's through the app's Api, outside the screen. */
    private static void phoneDraw() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", 2);
        assertEquals(Integer.valueOf(1), Api.getDefault(1).requestStartLotteryPhone(Api.getCacheControl(), params).toBlocking().first().getCode());
    }

    private static void scratchWith() {
        assertEquals(Integer.valueOf(1), Api.getDefault(1).requestScratchCardResult(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getCode());
    }

    private static int adDrawsLeft() {
        return Api.getDefault(1).requestLotterPhoneInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData().getGainAdCount();
    }

    private static int scratchesLeft() {
        return Api.getDefault(1).requestScratchCardInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData().getRemainCount();
    }

    private static int adScratchesLeft() {
        return Api.getDefault(1).requestScratchCardInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData().getGainAdCount();
    }

    private static int coins() {
        return (int) Api.getDefault(1).requestMineInfo(Api.getCacheControl(), new HashMap<>()).toBlocking().first().getData().getCoin().doubleValue();
    }

    /** Taps the pan's centre, waits for the draw and lets the 5 s spin run out. */
    private static void draw(NineLuckPan pan, FragmentManager fm) {
        tap(pan);
        waitUntil("spin", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialog(fm, SuiPianRusultDialog.class) != null || dialog(fm, ErrorLotteryDialog.class) != null
                    || dialog(fm, LotteryResultDialog.class) != null;
        });
    }

    private static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn across the view in rows, over the given share of its height. */
    private static void scratch(View view, float share) {
        long t = SystemClock.uptimeMillis();
        float step = 20, bottom = view.getHeight() * share;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, step / 2, 0));
        for (float y = step / 2; y < bottom; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth(), bottom, 0));
    }

    private static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 60, 0));
    }

    /** The texts the pan draws (legacy graphics records them). */
    private static List<String> panTexts(NineLuckPan pan) {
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
        androidx.recyclerview.widget.RecyclerView rv = card.findViewById(R.id.scratch_card_rv);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shown dialog of that class (the app tags each with its class name). */
    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        Fragment f = fm.findFragmentByTag(type.getName());
        return type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing() ? type.cast(f) : null;
    }

    private static List<String> texts(DialogFragment dialog) {
        return visibleTexts(dialog.getDialog().getWindow().getDecorView());
    }
}
