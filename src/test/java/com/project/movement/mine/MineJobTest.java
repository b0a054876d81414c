/*
 * Robolectric tests drive the mine tab of two shells, MainActivity and MainTwoActivity, and follow
 * each tap to the activity, dialog or toast it produces. Each shell test builds its shell and
 * waits until the startup login has stored a UserId in SharedPrefsUtils; a balance test first
 * earns coins through addGold, with the server's settings moving its clock. Tabs are switched
 * through the bottom navigation, and next pops the application's next started intent, so started
 * activities must be consumed in the order the taps started them. Dialogs are looked up by their
 * class name as fragment tag, and the selected tier is read from its white amount text.
 */
package com.project.movement.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.host.AppTestCase;
import com.project.movement.ui.kezi.AboutActivity;
import com.project.movement.ui.kezi.FeedBackActivity;
import com.project.movement.ui.kezi.MainTwoActivity;
import com.project.movement.ui.kezi.MineTwoFragment;
import com.project.movement.ui.mine.MineFragment;
import com.project.movement.ui.mine.ProtocolActivity;
import com.project.movement.ui.mine.WithdrawalsRecordActivity;
import com.project.movement.util.SharedPrefsUtils;
import com.project.movement.view.dialog.CustomerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tabs, withdrawal, the record, the agreements, feedback and about. */
public class MineJobTest extends AppTestCase {

    // ---- the jobs ----

    @Test
    public void mineTabShowsUserAndBalanceAndWithdrawsFromAnAffordableTier() {
        // setup() drives the activity through create, start and resume; the login it triggers
        // finishes asynchronously, hence the wait for UserId.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")));
        // 250000 coins equals the cheapest tier's cost, checked below; earnCoins reaches it in 250
        // server days of 1000 coins each.
        earnCoins(250000);
        View mine = openTab(main, R.id.navigation_notifications, MineFragment.class);
        // The balance label fills in asynchronously, so the test polls for the exact digits rather
        // than reading once.
        waitUntil("balance", () -> "250000".equals(text(mine, R.id.mine_fg_gold_tv)));
        assertEquals(SharedPrefsUtils.getValue("MyUserName"), text(mine, R.id.mine_fg_name_tv));
        // The name label must show the stored user name, and that stored name must start with the
        // default user prefix.
        assertTrue(SharedPrefsUtils.getValue("MyUserName").startsWith("用户"));

        RecyclerView tiers = mine.findViewById(R.id.mine_fg_rv);
        // Six tiers; the last, at position 5, shows amount 200 and a cost of 2000000 coins.
        assertEquals(6, tiers.getAdapter().getItemCount());
        assertEquals("200", tierText(tiers, 5, R.id.mine_rv_item_tv2));
        assertEquals("2000000金币", tierText(tiers, 5, R.id.mine_rv_item_tv3));
        // On opening only tier 0 is selected; tapping another moves the single selection there.
        assertEquals(Collections.singletonList(0), highlighted(tiers));
        tapTier(tiers, 2);
        assertEquals(Collections.singletonList(2), highlighted(tiers));

        // the first tier costs exactly the balance
        tapTier(tiers, 0);
        assertEquals(Collections.singletonList(0), highlighted(tiers));
        // With tier 0 selected and a balance equal to its cost, the withdraw button opens
        // CustomerDialog instead of the refusal toast; idle runs the posted fragment transaction.
        mine.findViewById(R.id.mine_fg_wx_tixian_tv).performClick();
        shadowOf(getMainLooper()).idle();
        CustomerDialog dialog = customerDialog(main);
        assertNotNull(dialog);
        assertTrue(visibleTexts(dialog.getDialog().getWindow().getDecorView()).contains("提现申请"));
        // The close button dismisses the dialog, so after idling the tag lookup finds nothing.
        dialog.getDialog().findViewById(R.id.sign_in_result_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(customerDialog(main));

        // The record button starts WithdrawalsRecordActivity; next checks the intent's target
        // before building it.
        mine.findViewById(R.id.mine_fg_tixian_tv).performClick();
        Activity record = next(WithdrawalsRecordActivity.class);
        assertTrue(visibleTexts(record).contains("提现明细"));
    }

    @Test
    public void healthShellMineTabLinksOpenFeedbackAgreementsAndAbout() {
        // The second shell uses its own navigation ids and MineTwoFragment.
        MainTwoActivity shell = Robolectric.buildActivity(MainTwoActivity.class).setup().get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")));
        View mine = openTab(shell, R.id.navigation_notifications2, MineTwoFragment.class);
        assertEquals(6, ((RecyclerView) mine.findViewById(R.id.mine_fg_rv)).getAdapter().getItemCount());
        // Outside review the money header shows while the tv22 withdraw button stays hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_fg_top_moneys_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_fg_wx_tixian_tv22).getVisibility());

        mine.findViewById(R.id.mine_fg_wx_tixian_tv223).performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.yjfk_editval)).setText("计步不准");
        // The text is non-empty, so the submit goes through; it finishes the activity
        // asynchronously, hence the wait on isFinishing.
        feedback.findViewById(R.id.yjfk_btngo).performClick();
        waitUntil("feedback sent", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        mine.findViewById(R.id.mine_fg_wx_tixian_tv13).performClick();
        ProtocolActivity agreement = next(ProtocolActivity.class);
        // Both agreement links start ProtocolActivity; with the channel meta-data left as set up,
        // each shows its text resource rather than a web page.
        assertEquals(agreement.getString(R.string.xieyi1), text(agreement.getWindow().getDecorView(), R.id.user_protocol_user_tv));

        mine.findViewById(R.id.mine_fg_wx_tixian_tv132).performClick();
        ProtocolActivity privacy = next(ProtocolActivity.class);
        assertEquals(privacy.getString(R.string.xieyi2), text(privacy.getWindow().getDecorView(), R.id.user_protocol_user_tv));

        mine.findViewById(R.id.mine_fg_wx_tixian_tv1332).performClick();
        assertTrue(visibleTexts(next(AboutActivity.class)).contains("关于我们"));
    }

    // ---- the rules ----

    @Test
    public void aBalanceOneCoinShortOfTheCheapestTierIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")));
        earnCoins(249999);
        View mine = openTab(main, R.id.navigation_notifications, MineFragment.class);
        waitUntil("balance", () -> "249999".equals(text(mine, R.id.mine_fg_gold_tv)));
        // 249999 is one coin below the cheapest tier, so the tap gives the refusal toast and no
        // dialog is added.
        mine.findViewById(R.id.mine_fg_wx_tixian_tv).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("您的金币不足,无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(customerDialog(main));
    }

    @Test
    public void inReviewTheMoneyHeaderGivesWayToText() {
        // The setting is put before the shell starts, so the status the startup requests store is
        // already "1".
        server.settings().put("checkStatus", "1");
        MainTwoActivity shell = Robolectric.buildActivity(MainTwoActivity.class).setup().get();
        waitUntil("review status", () -> "1".equals(SharedPrefsUtils.getValue("checkStatus")));
        View mine = openTab(shell, R.id.navigation_notifications2, MineTwoFragment.class);
        assertEquals(View.GONE, mine.findViewById(R.id.mine_fg_top_moneys_layout).getVisibility());
        assertTrue(visibleTexts(mine).contains("坚持运动，健康生活每一天"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheScreenStays() {
        // Built on its own without a shell; text of only spaces counts as empty, so the toast
        // appears and the activity does not finish.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.yjfk_editval)).setText("   ");
        feedback.findViewById(R.id.yjfk_btngo).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void yybChannelShowsTheAppsOwnPrivacyText() {
        // proStatus "1" selects the privacy text (xieyi2); with the channel meta-data unchanged
        // the scroll view shows and the web layout is hidden.
        ProtocolActivity privacy = protocol("1");
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.nested_scrollview).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.protocol_layout).getVisibility());
        assertEquals(privacy.getString(R.string.xieyi2), text(privacy.getWindow().getDecorView(), R.id.user_protocol_user_tv));
    }

    @Test
    public void otherChannelsLoadTheAgreementsInTheWebView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The channel meta-data is rewritten in the package manager's mutable package info before
        // the activity is built, so ProtocolActivity reads the new channel.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");

        ProtocolActivity privacy = protocol("1");
        assertEquals(View.GONE, privacy.findViewById(R.id.nested_scrollview).getVisibility());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.protocol_layout).getVisibility());
        // Under this channel proStatus "1" loads the privacy page and "2" the user agreement page
        // into the WebView.
        assertEquals("https://h5.app.example/niu/privacy-policy", shadowOf(webView(privacy)).getLastLoadedUrl());
        assertEquals("https://h5.app.example/niu/user-agreement", shadowOf(webView(protocol("2"))).getLastLoadedUrl());
    }

    // ---- helpers ----

    /**
     * Earns coins the way the app does: a day's steps sent to requestMainAddGold pay one coin per
     * fifty, at most 1,000 a day, so it walks day after day on the server's clock.
     */
    private static void earnCoins(int coins) {
        // Each pass pays at most 1000 coins; for 2500 the days pay 1000, 1000 and 500 (25000
        // steps), then coins reaches -500 and the loop stops; multiplication binds before the
        // string concatenation, so the step count is sent as digits.
        for (int day = 0; coins > 0; day++, coins -= 1000) {
            // Day 0 sends an offset of zero; every later day moves the server clock a whole day
            // on, so the daily cap starts afresh.
            server.settings().put("clockOffsetMs", String.valueOf(Duration.ofDays(day).toMillis()));
            assertEquals(Integer.valueOf(1), addGold("" + Math.min(coins, 1000) * 50L).getCode());
        }
    }

    /**
     * Selects the navigation item, idles 100 ms so the fragment transaction runs, then returns the
     * view of the first visible fragment of the given type, failing when none is visible.
     */
    private static View openTab(FragmentActivity activity, int item, Class<? extends Fragment> type) {
        ((BottomNavigationView) activity.findViewById(R.id.rg_oper)).setSelectedItemId(item);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent so it receives the same extras the app
        // sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ProtocolActivity protocol(String proStatus) {
        // Starts ProtocolActivity directly with the proStatus extra that selects which agreement
        // to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra("proStatus", proStatus);
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        // Descends through first children from the protocol layout until a WebView is reached;
        // each level on the way must be a ViewGroup.
        View found = activity.findViewById(R.id.protocol_layout);
        while (!(found instanceof WebView)) {
            found = ((ViewGroup) found).getChildAt(0);
        }
        return (WebView) found;
    }

    private static CustomerDialog customerDialog(FragmentActivity activity) {
        // Finds the dialog only when it was shown with its class name as tag.
        return (CustomerDialog) activity.getSupportFragmentManager().findFragmentByTag(CustomerDialog.class.getName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapTier(RecyclerView tiers, int position) {
        // findViewHolderForAdapterPosition yields null for rows not bound; the 100 ms idle lets
        // the selection redraw.
        tiers.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String tierText(RecyclerView tiers, int position, int id) {
        return text(tiers.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** Positions whose amount is drawn in white, the selected look. */
    private static List<Integer> highlighted(RecyclerView tiers) {
        List<Integer> white = new ArrayList<>();
        // Every row up to the adapter count must be bound, as each is read through its view
        // holder.
        for (int i = 0; i < tiers.getAdapter().getItemCount(); i++) {
            TextView amount = tiers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mine_rv_item_tv2);
            if (amount.getCurrentTextColor() == Color.WHITE) {
                white.add(i);
            }
        }
        return white;
    }
}
