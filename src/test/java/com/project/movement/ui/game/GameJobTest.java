package com.project.movement.ui.game;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.movement.MainActivity;
import com.project.movement.R;
import com.project.movement.host.AppTestCase;
import com.project.movement.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class GameJobTest extends AppTestCase {

    private MainActivity activity;

    private GameFragment game() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) {
                return (GameFragment) f;
            }
        }
        return null;
    }

    @Test
    public void explore() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("USERTOKEN")) && SharedPrefsUtils.getValue("DefaultJiOrXiliuAdType") != null);
        System.out.println("ANDROIDID " + android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        activity.findViewById(R.id.navigation_dashboard).performClick();
        waitUntil("game", () -> game() != null && game().getView() != null);
        waitUntil("puzzle", () -> {
            RecyclerView rv = game().getView().findViewById(R.id.game_fg_rv2);
            return rv.getAdapter().getItemCount() == 5;
        });
        RecyclerView rv2 = game().getView().findViewById(R.id.game_fg_rv2);
        RecyclerView rv = game().getView().findViewById(R.id.game_fg_rv);
        System.out.println("OPTIONS " + ((BaseQuickAdapter) rv2.getAdapter()).getData() + " children " + rv2.getChildCount());
        System.out.println("GRID " + ((BaseQuickAdapter) rv.getAdapter()).getData() + " children " + rv.getChildCount());
        waitUntil("x", () -> { System.out.println(visibleTexts(game().getView())); return true; });
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
    }
}
