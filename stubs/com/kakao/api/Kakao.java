/*
 * Stand-in for the Kakao SDK and its account service (sign-in, friends, messages), which no
 * registry here serves. What the server would hold lives in the app's SharedPreferences file
 * "kakao": the device's account ("user_id", "nickname", "friends" as comma-separated ids, written
 * there by a test or a person), whether a session is open ("session") and the messages sent
 * ("sent", one line each, arguments joined by commas).
 */
package com.kakao.api;

import android.content.Context;
import android.content.SharedPreferences;

public class Kakao {

    /** Gets each call's answer: a result, or an error message. */
    public interface Callback {
        void onResult(String result);

        void onError(String message);
    }

    private final SharedPreferences store;

    public Kakao(Context context) {
        store = context.getSharedPreferences("kakao", Context.MODE_PRIVATE);
    }

    public void login(Callback callback) {
        String userId = store.getString("user_id", null);
        if (userId == null) {
            callback.onError("no account");
            return;
        }
        store.edit().putBoolean("session", true).apply();
        callback.onResult(userId);
    }

    public void logout(Callback callback) {
        if (open(callback)) {
            store.edit().putBoolean("session", false).apply();
            callback.onResult(store.getString("user_id", null));
        }
    }

    public void unregister(Callback callback) {
        if (open(callback)) {
            String userId = store.getString("user_id", null);
            store.edit().putBoolean("session", false)
                    .remove("user_id").remove("nickname").remove("friends").apply();
            callback.onResult(userId);
        }
    }

    public void localUser(Callback callback) {
        if (open(callback)) {
            callback.onResult(store.getString("user_id", null) + " " + store.getString("nickname", ""));
        }
    }

    public void friends(Callback callback) {
        if (open(callback)) {
            callback.onResult(store.getString("friends", ""));
        }
    }

    public void sendMessage(String receiver, String message, Callback callback) {
        send(callback, receiver, message);
    }

    public void sendLinkMessage(String receiver, String message, String link, Callback callback) {
        send(callback, receiver, message, link);
    }

    private void send(Callback callback, String... arguments) {
        if (open(callback)) {
            String entry = String.join(",", arguments);
            store.edit().putString("sent", store.getString("sent", "") + entry + "\n").apply();
            callback.onResult(entry);
        }
    }

    private boolean open(Callback callback) {
        boolean session = store.getBoolean("session", false);
        if (!session) {
            callback.onError("not logged in");
        }
        return session;
    }
}
