/*
 * Drives the activity under Robolectric the way the app does. A command code and an int parameter
 * go into the activity's handler and the main looper is run. The outcome is then read from the
 * last log line under TAG, from the progress bar, or from the "kakao" preferences that the Kakao
 * client reads and writes. Each test starts with an empty preferences file, so account data must
 * be written before login can succeed. The class implements ClsDefine to use its command and
 * request constants unqualified.
 */
package com.belnovio.playwith.LGDCC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DisneyHiddenCatchTest implements ClsDefine {

    private DisneyHiddenCatch activity;
    /**
     * This is the same file the Kakao client uses, so tests can seed an account and then check the
     * session, sent and account keys directly.
     */
    private SharedPreferences kakao;

    @Before
    public void setUp() {
        // setup() runs the lifecycle through onCreate and resume, so the instance, mHandler and
        // the bar exist before each test.
        activity = Robolectric.buildActivity(DisneyHiddenCatch.class).setup().get();
        kakao = activity.getSharedPreferences("kakao", Context.MODE_PRIVATE);
    }

    /** Sends a command through the activity's handler, runs the main looper, returns the last answer. */
    private String send(int command, int param) {
        activity.mHandler.setMessage(command, param);
        // Dispatch waits until the looper is idled; without this step the log would not yet hold
        // the answer.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(DisneyHiddenCatch.TAG);
        // Returns null when nothing was logged, which is how commands that reach no Kakao call
        // show up. Earlier entries stay in the log, so only the last one counts.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private void login() {
        // commit() writes synchronously, so login sees the account at once. The friends value
        // "7,9" later comes back unchanged from KAKAO_FRIENDS.
        kakao.edit().putString("user_id", "42").putString("nickname", "Tom").putString("friends", "7,9").commit();
        assertEquals("KakaoLoginFunc 42", send(KAKAO_LOGININ, 0));
    }

    private ProgressBar bar() {
        // setContentView makes the bar the only child of the content frame, so child 0 is the bar.
        return (ProgressBar) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startCreatesHandlerAndShowsProgressBar() {
        assertSame(activity, DisneyHiddenCatch.getInstance());
        assertSame(Looper.getMainLooper(), activity.mHandler.getLooper());
        assertTrue(bar().isShown());
    }

    @Test
    public void webProgressRunsOnlyWhenLooperRuns() {
        activity.mHandler.setMessage(WEB_PROGRESS, 40);
        // Progress is still 0 here, which shows that setMessage posts the command rather than
        // running it inline.
        assertEquals(0, bar().getProgress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, bar().getProgress());
    }

    @Test
    public void loginCheckAndUnlistedCodesChangeNothing() {
        send(WEB_PROGRESS, 30);
        // Neither code reaches a Kakao call, so nothing is logged, progress stays at 30 and the
        // preferences stay empty.
        assertNull(send(KAKAO_LOGINCHECK, 5));
        assertNull(send(999, 5));
        assertEquals(30, bar().getProgress());
        assertTrue(kakao.getAll().isEmpty());
    }

    @Test
    public void loginOpensSession() {
        login();
        assertTrue(kakao.getBoolean("session", false));
    }

    @Test
    public void localUserAndFriendsAreHandedOn() {
        login();
        assertEquals("KakaoLocaluserFunc 42 Tom", send(KAKAO_LOCALUSER, 0));
        assertEquals("KakaoFriendsFunc 7,9", send(KAKAO_FRIENDS, 0));
    }

    @Test
    public void messagesAreRecordedAsSent() {
        login();
        send(KAKAO_MSG, 0);
        send(KAKAO_LINK_MSG, 0);
        // Each send appends one line of its arguments joined by commas. The handler's text
        // arguments all arrive as "aaa" here, so a 2-argument message and a 3-argument link
        // message give these two lines.
        assertEquals("aaa,aaa\naaa,aaa,aaa\n", kakao.getString("sent", null));
    }

    @Test
    public void logoutClosesSessionAndUnregisterRemovesAccount() {
        login();
        assertEquals("KakaoLogoutFunc 42", send(KAKAO_LOGOUT, 0));
        // Logout only closes the session and keeps the account, so the second login works;
        // unregister also removes user_id, nickname and friends.
        assertFalse(kakao.getBoolean("session", true));
        assertEquals("42", kakao.getString("user_id", null));
        login();
        assertEquals("KakaoUnregisterFunc 42", send(KAKAO_UNREGISTER, 0));
        assertFalse(kakao.getBoolean("session", true));
        assertNull(kakao.getString("user_id", null));
        assertNull(kakao.getString("friends", null));
    }

    @Test
    public void mistakesHandOnErrorsAndChangeNothing() {
        // Without a user_id, login fails before opening a session. With a user_id but no session,
        // calls fail with "not logged in" and write nothing, leaving one key.
        assertEquals("KakaoLoginFunc error no account", send(KAKAO_LOGININ, 0));
        kakao.edit().putString("user_id", "42").commit();
        assertEquals("KakaoLocaluserFunc error not logged in", send(KAKAO_LOCALUSER, 0));
        assertEquals(1, kakao.getAll().size());
    }

    @Test
    public void constantsHoldTheirValues() throws Exception {
        assertEquals(5, RC_FACEBOOK);
        assertEquals(17797, RC_KAKAO);
        assertEquals(10, SCENE_POPUP_NOTICE);
        // WEB_PROGRESS must be the code right after KAKAO_LINK_MSG.
        assertEquals(KAKAO_LINK_MSG + 1, WEB_PROGRESS);
        // The manifest must declare the package-scoped C2D_MESSAGE permission with signature
        // protection, and the build must be a debug build.
        assertEquals(activity.getPackageName() + ".permission.C2D_MESSAGE", Manifest.permission.C2D_MESSAGE);
        PermissionInfo info = activity.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        assertTrue(BuildConfig.DEBUG);
    }
}
