/*
 * Walks the app by touch from the splash screen through sign-in and every main tab, and checks
 * each screen or dialog reached on the way. At each one, every shown control must have a size, lie
 * on the screen once scrolled to, and take a touch at its centre. visit recurses one touch deep:
 * it checks the top window, taps each control, then visits the app activity or new dialog that tap
 * opened with one touch fewer. Faults collect in one shared list that the single test asserts
 * empty at the end, so a failing run reports all of them at once. Each tap is followed by settle,
 * which drains the main looper so started intents and dialogs are recorded before next() reads
 * them.
 */
package com.fenrator.hhh.dvplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;

import android.support.v7.widget.RecyclerView;

import com.fenrator.hhh.dvplayer.business.AddressTest;
import com.fenrator.hhh.dvplayer.home.HomeTestBase;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * On a phone of 360 x 740 dp, from the start by touch: the splash's skip, sign-in, then each tab and
 * each screen or dialog one touch further. On each, every control shown has room, lies on the
 * screen (once scrolled to) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * Started fresh before each test and stopped after it.
     */
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Lines of the form "screen > control: fault", shared by every visit and check; the final
     * assertion joins them so its message lists each one.
     */
    private final List<String> faults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Must come before login, which calls the app's API against this server.
        server = TestApp.start();
        // Something in each list: a product, a video and a 商机 post.
        GetLoginListRsp user = TestApp.login(server, "13900000001", "123456");
        AddressTest.publish(server, user, "1:100.00,10:50.00");
        HomeTestBase.publish(user, "小猫");
        HomeTestBase.post(user, "商机一");
        // login saved its reply under "LoginDate"; deleting it makes the walk start signed out, so
        // tapping the Me tab leads to the sign-in screen.
        CDUtil.deleteDataCache("LoginDate");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsInReach() throws Exception {
        // setup() takes the activity through create, start and resume.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(root(welcome), welcome.findViewById(R.id.tv_skip));
        // The intent the skip tap started; open builds that activity from it.
        MainActivity main = (MainActivity) open(next());
        check("Main", root(main));
        tap(root(main), main.findViewById(R.id.tab_me));
        // Kept so the sign-in screen can be built twice: once for visit to tap through, then a
        // fresh instance for typing credentials, untouched by those taps.
        Intent signIn = next();
        visit("Login", open(signIn), 1);
        LoginActivity login = (LoginActivity) open(signIn);
        ((EditText) login.findViewById(R.id.phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.psw)).setText("123456");
        tap(root(login), login.findViewById(R.id.login));
        // root gives a showing dialog's window if there is one, so a dialog with an enter control
        // that the login tap raised is answered before waiting.
        View agreement = root(login);
        if (agreement.findViewById(R.id.enter) != null) {
            tap(agreement, agreement.findViewById(R.id.enter));
        }
        // TestApp.await runs the looper until the app holds a user, failing after 30 s.
        TestApp.await(() -> TCApplication.getInstance().getuserLogin() != null);
        settle();
        // Signing in started a new main screen.
        main = (MainActivity) open(next());
        visit("Main, signed in", main, 1);
        // Each tab is tapped on whatever window is on top at that moment, then visit checks that
        // tab and the screens and dialogs one touch away.
        for (int tab : new int[]{R.id.tab_home, R.id.tab_community, R.id.tab_business, R.id.tab_share, R.id.tab_me, R.id.tab_add}) {
            View root = root(main);
            // For example "Main > tab_home", from the id's entry name.
            String name = "Main > " + app.getResources().getResourceEntryName(tab);
            tap(root, root.findViewById(tab));
            visit(name, main, 1);
        }
        assertEquals("controls out of reach on 360x740dp", "", String.join("\n", faults));
    }

    /** Checks the screen's top window, then touches each of its controls and checks what that opens. */
    private void visit(String name, Activity screen, int touches) throws Exception {
        // Taken before any tap, so only a dialog that a tap raises counts as newly shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = root(screen);
        for (View c : check(name, root)) {
            // A control is still checked but not tapped when no touches are left, when it has been
            // hidden since, or when another window has come on top and the captured root would no
            // longer be what the user touches.
            if (touches == 0 || !c.isShown() || root != root(screen)) {
                continue;
            }
            String what = name + " > " + name(c);
            tap(root, c);
            // next() consumes the intent, so each tap reads only what it started.
            Intent next = next();
            Dialog shown = ShadowDialog.getLatestDialog();
            // Only activities of the app's own package are opened; the system screens that TestApp
            // registers, such as the dialer, are not walked.
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                visit(what, open(next), touches - 1);
                // Drops intents the nested visit left behind, so the next control's tap is judged
                // on its own.
                shadowOf(app).clearNextStartedActivities();
            } else if (shown != dialog && shown != null && shown.isShowing()) {
                // The same activity is visited again; root(screen) now returns the dialog's
                // window.
                visit(what, screen, touches - 1);
                // Dismissing and settling restores the captured root, so later controls pass the
                // check at the top of the loop.
                shown.dismiss();
                settle();
            }
        }
    }

    /** The screen's faults go to the list; returns its controls. */
    private List<View> check(String name, View root) {
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        for (View c : controls) {
            if (!c.isShown()) {
                continue;
            }
            String fault = null;
            // A zero-sized control is reported without scrolling or touching.
            if (c.getWidth() == 0 || c.getHeight() == 0) {
                fault = "0 px";
            } else {
                // Scrolling first lets a control further down a scroll container count as on the
                // screen.
                scrollTo(c);
                Rect seen = new Rect();
                int[] at = centre(c);
                // The visible rect must contain the centre; getGlobalVisibleRect returns false
                // when nothing of the view shows.
                if (!c.getGlobalVisibleRect(seen) || !seen.contains(at[0], at[1])) {
                    fault = "off the screen";
                } else if (c.isClickable() && !within(c, touched(root, at, MotionEvent.ACTION_CANCEL))) {
                    fault = "not reached by a touch";
                }
            }
            if (fault != null) {
                faults.add(name + ": " + name(c) + " " + fault);
            }
        }
        return controls;
    }

    private static void controls(View v, List<View> into) {
        // A subtree that is invisible or gone is skipped whole.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A control is a view with click listeners, a text field or a checkable button.
        if (v.hasOnClickListeners() || v instanceof EditText || v instanceof CompoundButton) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            boolean list = group instanceof RecyclerView || group instanceof AbsListView;
            // Lists add at most their first three rows; with ten rows, only rows 0 to 2 are
            // searched.
            for (int i = 0; i < group.getChildCount() && (!list || i < 3); i++) {
                View child = group.getChildAt(i);
                // A pager's pages beside the current one lie outside it.
                if (!group.getClass().getName().endsWith("ViewPager") || child.getTop() == group.getScrollY()
                        && child.getLeft() == group.getScrollX()) {
                    controls(child, into);
                }
            }
        }
    }

    private void tap(View root, View control) {
        scrollTo(control);
        // ACTION_UP completes the tap so the click listener runs.
        touched(root, centre(control), MotionEvent.ACTION_UP);
        settle();
    }

    /** Scrolls whatever holds the view until all of it is on the screen, as far as it can. */
    private static void scrollTo(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses at the point, reads which view took the press, then lifts (a tap) or cancels. */
    private static View touched(View root, int[] at, int end) {
        long now = SystemClock.uptimeMillis();
        // If the root took the press, the chain of private mFirstTouchTarget fields is followed
        // down to the deepest view holding it; null means nothing did.
        View target = root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0)) ? root : null;
        while (target instanceof ViewGroup && ReflectionHelpers.getField(target, "mFirstTouchTarget") != null) {
            target = ReflectionHelpers.getField(ReflectionHelpers.getField(target, "mFirstTouchTarget"), "child");
        }
        // A second event 50 ms later ends the gesture at the same point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, end, at[0], at[1], 0));
        return target;
    }

    private static int[] centre(View v) {
        int[] at = new int[2];
        // Window coordinates, the space the decor root dispatches touches in. A view at (100, 200)
        // sized 81 x 40 gives (140, 220), since integer division drops the half pixel.
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    private static boolean within(View ancestor, View v) {
        // True when ancestor is reached, including when v is the ancestor itself; false once the
        // parent chain runs out.
        while (v != null && v != ancestor) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null;
    }

    private static View root(Activity screen) {
        // A dismissed latest dialog falls back to the activity's own window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    private static String name(View v) {
        // For example "TextView#tv_skip"; a view without an id gives just its class name.
        return v.getClass().getSimpleName() + (v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId()));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent is passed in so the activity sees its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return screen;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void settle() {
        // Five rounds of idle and a 20 ms sleep, about 100 ms, let background replies post back to
        // the main looper; an interrupt fails the test.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
