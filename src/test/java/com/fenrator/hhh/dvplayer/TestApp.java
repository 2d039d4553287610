package com.fenrator.hhh.dvplayer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.AccountApi;
import com.fenrator.hhh.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helpers: the stub server the app is pointed at, a logged-in user, waiting for replies. */
public class TestApp {

    /**
     * Starts a stub server on a free port and points the app's API host at it. As on a phone,
     * starting an activity that the manifest lacks throws, and the system's own screens that the
     * app calls on are there: the permission dialog, a dialer and a video gallery.
     */
    public static StubServer start() throws Exception {
        // A fresh process: no EventBus subscribers left by earlier tests' screens, and ButterKnife's
        // click debounce open again (a test that failed mid-click leaves it shut).
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        PackageManager pm = app.getPackageManager();
        system(pm, new ComponentName(pm.getPermissionControllerPackageName(), "GrantPermissionsActivity"),
                PackageManager.ACTION_REQUEST_PERMISSIONS, null, null);
        system(pm, new ComponentName("com.android.dialer", "DialtactsActivity"), Intent.ACTION_DIAL, "tel", null);
        system(pm, new ComponentName("com.android.gallery3d", "GalleryActivity"), Intent.ACTION_PICK, null, "video/*");
        StubServer server = StubServer.start(0);
        System.setProperty("dvplayer.api", server.url());
        return server;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void system(PackageManager pm, ComponentName screen, String action, String scheme, String type)
            throws IntentFilter.MalformedMimeTypeException {
        shadowOf(pm).addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        if (type != null) {
            filter.addDataType(type);
        }
        shadowOf(pm).addIntentFilterForActivity(screen, filter);
    }

    /** Registers a user through the app's API and logs in as LoginActivity does ("LoginDate"). */
    public static GetLoginListRsp login(StubServer server, String phone, String pwd) {
        String msgId = TCApplication.api.sendSMS(phone).blockingFirst().data;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("smsCode", AccountApi.lastCode(server, phone));
        map.put("msgId", msgId);
        TCApplication.api.register(map).blockingFirst();
        map.remove("smsCode");
        map.remove("msgId");
        BaseBeanRsp<GetLoginListRsp> rsp = TCApplication.api.login(map).blockingFirst();
        CDUtil.saveObject(rsp.data, "LoginDate");
        return rsp.data;
    }

    /**
     * The user allows what the screen asked for last: the system's permission dialog, which the
     * request started, answers PERMISSION_GRANTED for each permission.
     */
    public static void allow(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("the screen asks for permissions", asked);
        if (isPermissionDialog(shadowOf(screen).peekNextStartedActivity())) {
            shadowOf(screen).getNextStartedActivity();
        }
        ShadowActivity.IntentForResult started = shadowOf(screen).peekNextStartedActivityForResult();
        if (started != null && isPermissionDialog(started.intent)) {
            shadowOf(screen).getNextStartedActivityForResult();
        }
        shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    private static boolean isPermissionDialog(Intent intent) {
        return intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
    }

    /** Runs the main looper until the condition holds (replies arrive on it), at most 30 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
