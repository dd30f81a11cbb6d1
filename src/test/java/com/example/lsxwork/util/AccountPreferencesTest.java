/*
 * Checks under Robolectric that logging in twice leaves only the second account stored.
 * AccountPreferences reports a login and reads back that user's id, name and phone, LitePal holds
 * one NewUserApi row, and the application's user id matches. signOut then ends the login and
 * removes the token preference. Each login runs through logIn on a real LoginActivityK.
 */
package com.example.lsxwork.util;

import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.api.UserApi;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.ui.login.LoginActivityK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account that login stores and AccountPreferences reads back through LitePal. */
@RunWith(RobolectricTestRunner.class)
public class AccountPreferencesTest {

    /** What LoginPresenter stores on a good answer, then LoginActivityK.userSuccess with the user. */
    private static void logIn(LoginActivityK login, String id, String name, String phone, String token) {
        BaseApplication.getInstance().setSharedPreferencesValue("token", token);
        BaseApplication.getInstance().setSharedPreferencesValue("account_data", "login");
        UserApi user = new UserApi();
        user.setId(id);
        user.setUserName(name);
        user.setPhone(phone);
        login.userSuccess(user);
    }

    @Test
    public void loginKeepsOneAccountUntilSignOut() {
        // Made before any login and queried again afterwards, so the asserts show it reads the
        // current state rather than one fixed at construction.
        AccountPreferences account = new AccountPreferences(BaseApplication.getInstance());
        assertFalse(account.isLogin());
        assertNull(account.getUser());

        LoginActivityK login = Robolectric.buildActivity(LoginActivityK.class).setup().get();
        logIn(login, "u1", "张明", "13800000001", "tok1");
        // A second user follows right after the first; the checks below require it to replace that
        // account, not sit beside it.
        logIn(login, "u2", "李华", "13800000002", "tok2");
        assertTrue(account.isLogin());
        NewUserApi user = account.getUser();
        assertEquals("u2", user.getIdlxs());
        assertEquals("李华", user.getUserName());
        assertEquals("13800000002", user.getPhone());
        // One row only: the first login's account is gone from the database.
        assertEquals(1, LitePal.findAll(NewUserApi.class).size());
        assertEquals("u2", BaseApplication.getInstance().getUserid());

        account.signOut();
        assertFalse(account.isLogin());
        // Sign-out leaves no token value at all, null rather than an empty text.
        assertNull(BaseApplication.getInstance().getSharedPreferencesValue("token"));
    }
}
