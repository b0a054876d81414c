package com.project.movement.main;

import com.project.movement.MainActivity;
import com.project.movement.host.AppTestCase;
import com.project.movement.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.text.TextUtils;

public class MainShellTest extends AppTestCase {

    @Test
    public void smoke() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitUntil("login", () -> !TextUtils.isEmpty(SharedPrefsUtils.getValue("UserId")));
        waitUntil("x", () -> { System.out.println(visibleTexts(a)); return true; });
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f);
            if (f.getChildFragmentManager() != null) for (androidx.fragment.app.Fragment g : f.getChildFragmentManager().getFragments()) System.out.println("  CHILD " + g);
        }
    }
}
