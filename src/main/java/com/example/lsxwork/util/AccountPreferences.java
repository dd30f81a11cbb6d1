/*
 * Reads and clears login state through the application's shared-preference helpers and loads the
 * stored user record from the LitePal database. isLogin and signOut go through BaseApplication's
 * value accessors rather than the context passed in, which only getPreference uses.
 */
package com.example.lsxwork.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseApplication;

import org.litepal.LitePal;

/**
 * description：共享参数工具类
 */

public class AccountPreferences {

    private static final String PREFERENCE_NAME = "account_data";
    private static final String TOKEN = "token";
    private static final String PRE_NAME = "pre_name";
    private static final String PRE_CLASSID = "pre_classid";
    private static final String PRE_EMAIL = "pre_email";
    private static final String PRE_GRADEID = "pre_gradeid";
    private static final String PRE_AVATAR = "pre_avatar";
    private static final String PRE_SCHOOLID = "pre_schoolid";
    private static final String PRE_SCHOOL_ROLL = "pre_schoolroll";
    private static final String PRE_PHONE = "pre_phone";
    private static final String PRE_SIGN = "pre_sign";
    private static final String PRE_SEX = "pre_sex";
    private static final String PRE_ADDRESS = "pre_address";
    private static final String PRE_BIRTHDATE = "pre_birthdate";
    private static final String PRE_HOBBY = "pre_hobby";
    private static final String PRE_FUNSNUM = "pre_funsnum";
    private static final String PRE_CREATETIME = "pre_createtime";
    private static final String PRE_NICKNAME = "pre_nickname";
    private static final String PRE_TAG = "pre_tag";
    private static final String PRE_USERID = "pre_userid";
    private static final String PRE_TYPE = "pre_type";
    private static final String PRE_TOKEN = "pre_token";


    private Context context;

    public AccountPreferences(Context context) {
        this.context = context;
    }

    /**
     * Login counts as present only when the value stored under the account_data key is neither
     * null nor the empty string.
     */
    public Boolean isLogin() {
        String user = BaseApplication.getInstance().getSharedPreferencesValue(PREFERENCE_NAME);
        Log.e("hh", "isLogin: "+user );
        return user != null && !user.equals("");

    }

    /**
     * Writes null under the account_data key that isLogin reads and under the token key.
     */
    public void signOut() {
        BaseApplication.getInstance().setSharedPreferencesValue(PREFERENCE_NAME, null);
        BaseApplication.getInstance().setSharedPreferencesValue(TOKEN, null);
    }

    public NewUserApi getUser() {
        // Always asks for the row with id 1, so only that one saved user record is ever returned.
        NewUserApi user =LitePal.find(NewUserApi.class,1L);
        return user;
    }

    private SharedPreferences getPreference() {
        // Falls back to the application's preferences when no context was given; both use the
        // account_data file name and mode 0, which is Context.MODE_PRIVATE.
        return context != null ? context.getSharedPreferences(PREFERENCE_NAME, 0) : BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, 0);
    }

}
