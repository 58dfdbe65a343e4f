/*
 * Hosts a horizontal progress bar and turns commands dispatched by its handler into calls on a
 * Kakao client; each call answers through a callback that only logs. onCreate must run before any
 * other method, because it publishes the static instance and builds the handler, the client and
 * the bar that the Func methods and WebProgressFunc use. Each answer is logged under TAG as the
 * calling method's name followed by the result, which is how the tests read it.
 */
package com.belnovio.playwith.LGDCC;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import com.kakao.api.Kakao;

/**
 * Main activity: creates the app's ClsHandler, through which commands are sent, and runs the
 * commands it dispatches. Kakao answers are handed on by logging them under TAG.
 */
public class DisneyHiddenCatch extends Activity {

    public static final String TAG = "DisneyHiddenCatch";

    /**
     * Set in onCreate and never cleared, so getInstance returns null before the first creation and
     * afterwards returns the most recently created activity.
     */
    private static DisneyHiddenCatch instance;

    public ClsHandler mHandler;
    private ProgressBar mProgress;
    private Kakao mKakao;

    public static DisneyHiddenCatch getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        mHandler = new ClsHandler();
        mKakao = new Kakao(this);
        // The horizontal style makes a determinate bar whose value WebProgressFunc sets; the
        // default style would only spin.
        mProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        setContentView(mProgress);
    }

    public void KakaoLoginFunc() {
        mKakao.login(answer("KakaoLoginFunc"));
    }

    public void KakaoLogoutFunc() {
        mKakao.logout(answer("KakaoLogoutFunc"));
    }

    public void KakaoUnregisterFunc() {
        mKakao.unregister(answer("KakaoUnregisterFunc"));
    }

    public void KakaoLocaluserFunc() {
        mKakao.localUser(answer("KakaoLocaluserFunc"));
    }

    public void KakaoFriendsFunc() {
        mKakao.friends(answer("KakaoFriendsFunc"));
    }

    public void KakaoSendMessageFunc(String receiver, String message) {
        mKakao.sendMessage(receiver, message, answer("KakaoSendMessageFunc"));
    }

    public void KakaoSendLinkMessageFunc(String receiver, String message, String link) {
        mKakao.sendLinkMessage(receiver, message, link, answer("KakaoSendLinkMessageFunc"));
    }

    /**
     * Receives the int parameter of a WEB_PROGRESS command: the tests send 40 and read 40 back
     * from the bar.
     */
    public void WebProgressFunc(int progress) {
        mProgress.setProgress(progress);
    }

    // The game that would take the answer is not part of this project.
    private static Kakao.Callback answer(final String function) {
        // Each request gets a fresh callback tagged with the method's name, so a line such as
        // "KakaoLoginFunc 42" or "KakaoLoginFunc error no account" shows which request it answers.
        return new Kakao.Callback() {
            @Override
            public void onResult(String result) {
                Log.i(TAG, function + " " + result);
            }

            @Override
            public void onError(String message) {
                // The word "error" between name and message marks failures, and the tests match
                // this full text.
                Log.e(TAG, function + " error " + message);
            }
        };
    }
}
