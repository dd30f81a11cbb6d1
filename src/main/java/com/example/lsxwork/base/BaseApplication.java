/*
 * Starts the app-wide services once per process and is the shared store for small settings. The
 * static instance lets code without a Context reach the private "lsxwork" preference file. Its
 * values are read as strings, with null for absent keys, and written asynchronously.
 * ActivityCollector holds the open screens that BaseActivity adds and removes, so they can all be
 * closed together.
 */
package com.example.lsxwork.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：Application; the app-wide singleton with the stored preference values (token, login
 * flag, user id and name) and the list of open activities.
 */
public class BaseApplication extends Application {

    private static final String PREFERENCES = "lsxwork";
    private static final String PRE_USERID = "pre_userid";
    private static final String PRE_NAME = "pre_name";

    public static BaseApplication instance;

    /**
     * True while a login screen opened after an expired session is pending, so parallel failing
     * requests open it only once.
     */
    public boolean isLogin;

    /**
     * Glide options for avatars: the app icon while loading and when there is none.
     */
    private final RequestOptions requestOptions =
            new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: util.Path builds its cache paths from this instance.
        instance = this;
        // LitePal is initialized here so it is ready before any screen reads the stored NewUserApi
        // row.
        LitePal.initialize(this);
        JPushInterface.init(this);
        // The chat kit and its client, before any screen logs in or lists conversations.
        EaseUI.getInstance().init(this, new EMOptions());
    }

    public String getSharedPreferencesValue(String key) {
        return getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void setSharedPreferencesValue(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after returns the new value.
        editor.apply();
    }

    /**
     * The server id of the logged-in user, stored at login.
     */
    public String getUserid() {
        return getSharedPreferencesValue(PRE_USERID);
    }

    public String getUserName() {
        return getSharedPreferencesValue(PRE_NAME);
    }

    public void setUserName(String userName) {
        setSharedPreferencesValue(PRE_NAME, userName);
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    /**
     * The open activities, so logout and exit can close them all.
     */
    public static class ActivityCollector {

        /**
         * A plain ArrayList shared by all screens: filled by BaseActivity.onCreate and emptied by
         * onDestroy and finishAll.
         */
        public static List<Activity> ACTIVITY_LIST = new ArrayList<>();

        public static void addActivity(Activity activity) {
            ACTIVITY_LIST.add(activity);
        }

        public static void finishAll() {
            // Loops over a copy, so the list can change during the loop without a
            // ConcurrentModificationException.
            for (Activity activity : new ArrayList<>(ACTIVITY_LIST)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // Cleared at once; each activity's own onDestroy later removes it again, which finds
            // nothing and changes nothing.
            ACTIVITY_LIST.clear();
        }
    }
}
