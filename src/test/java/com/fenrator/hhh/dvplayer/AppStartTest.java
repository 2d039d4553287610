/*
 * Robolectric tests of the app start: the splash screen's countdown and skip button,
 * MainActivity's tabs before and after login, and the fragmentId extra. Each test gets a
 * StubServer from TestApp and stops it afterwards. screen() walks a view tree and prints its
 * visible texts to the test output, and shown() reports which of MainActivity's fragments is not
 * hidden.
 */
package com.fenrator.hhh.dvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.book.ShareFragment;
import com.fenrator.hhh.dvplayer.dialog.AddDialog;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: TCApplication and WelcomeActivity, on to MainActivity and its tabs. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment shown(MainActivity main) {
        // With no fragment in main_content nothing counts as shown. Otherwise the first fragment
        // that is not hidden is returned.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content) == null ? null
                : visible(main);
    }

    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** What the screen shows: its visible texts, in order. */
    static String screen(View v) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE contributes nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each non-empty text is bracketed and followed by a space: a title "Me" and then a button
        // "OK" print as "[Me] [OK] ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(screen(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void splashCountsDownThenMainShowsItsTabs() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("WelcomeActivity: " + screen(welcome.getWindow().getDecorView()));
        // Advances the main looper's clock by 3.5 s, so the splash countdown runs out without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(welcome.isFinishing());
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MainActivity: " + screen(main.getWindow().getDecorView()));
        // While logged out, each of these three tabs must start LoginActivity.
        for (int tab : new int[]{R.id.tab_share, R.id.tab_me, R.id.tab_add}) {
            main.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        // After login, the share tab shows ShareFragment and the add tab opens AddDialog instead
        // of the login screen.
        TestApp.login(server, "13900000001", "secret");
        main.findViewById(R.id.tab_share).performClick();
        assertTrue(shown(main) instanceof ShareFragment);
        main.findViewById(R.id.tab_add).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddDialog);
    }

    @Test
    public void skipOpensMainAtOnceAndFragmentIdPicksTheTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        TestApp.login(server, "13900000002", "secret");
        // A fragmentId of 3 must select the share tab at launch.
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentId", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, invite).setup().get();
        assertTrue(shown(main) instanceof ShareFragment);
    }
}
