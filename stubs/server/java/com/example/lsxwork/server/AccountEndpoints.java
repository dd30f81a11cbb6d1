/*
 * Part of the server stand-in (see StandInServer): one's own account and profile (password, phone, e-mail, avatar).
 * The codes sent "by SMS" or "by e-mail" are issued here, kept per phone number or address in the table
 * "sentCodes", and checked by the endpoints that take them; a code that was used is gone.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonObject;

import java.util.Random;

import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

public final class AccountEndpoints {
    private final StandInServer s;
    private final Random random = new Random();

    AccountEndpoints(StandInServer s) {
        this.s = s;

        // Forgotten password: no login, the user is the one whose phone it is.
        s.onOpen("oa/enterpriseUser/sendSmsNo", c -> {
            if (s.findBy("users", "phone", c.param("phone")) == null) return result(500, "该手机号未注册");
            return send(c.param("phone"));
        });
        s.onOpen("oa/enterpriseUser/resetPassword", c -> {
            JsonObject u = s.findBy("users", "phone", c.param("phone"));
            if (u == null) return result(500, "该手机号未注册");
            if (!take(c.param("phone"), c.param("phoneCode"))) return result(500, "验证码错误");
            u.addProperty("password", c.param("password"));
            return result(200, "修改成功");
        });

        s.on("oa/enterpriseUser/pwdVerify", c -> str(c.user, "password").equals(c.param("password"))
                ? result(200, "验证成功") : result(500, "原密码错误"));
        s.on("oa/enterpriseUser/revampPwd", c -> {
            if (!str(c.user, "password").equals(c.param("password"))) return result(500, "原密码错误");
            c.user.addProperty("password", c.param("newPassword"));
            return result(200, "修改成功");
        });

        // Phone: a code to the current number ("phone") or to the new one ("newPhone").
        s.on("oa/enterpriseUser/sendSms", c -> {
            if (!c.param("phone").isEmpty()) {
                if (!c.param("phone").equals(str(c.user, "phone"))) return result(500, "不是当前绑定的手机号");
                return send(c.param("phone"));
            }
            if (s.findBy("users", "phone", c.param("newPhone")) != null) return result(500, "该手机号已被使用");
            return send(c.param("newPhone"));
        });
        s.on("oa/enterpriseUser/smsVerif", c -> c.param("phone").equals(str(c.user, "phone")) && take(c.param("phone"), c.param("phoneCode"))
                ? result(200, "验证成功") : result(500, "验证码错误"));
        s.on("oa/enterpriseUser/revampPhone", c -> {
            if (!take(c.param("newPhone"), c.param("phoneCode"))) return result(500, "验证码错误");
            // The phone is the login name.
            c.user.addProperty("phone", c.param("newPhone"));
            c.user.addProperty("loginName", c.param("newPhone"));
            return result(200, "修改成功");
        });

        // E-mail: a code to the bound address ("eMail") or to a new one ("newEmail").
        s.on("oa/enterpriseUser/sendEMail", c -> send(c.param("eMail").isEmpty() ? c.param("newEmail") : c.param("eMail")));
        s.on("oa/enterpriseUser/eMailVerif", c -> c.param("eMail").equals(str(c.user, "eMail")) && take(c.param("eMail"), c.param("eMailCode"))
                ? result(200, "验证成功") : result(500, "验证码错误"));
        s.on("oa/enterpriseUser/saveEmail", c -> {
            if (!take(c.param("eMail"), c.param("eMailCode"))) return result(500, "验证码错误");
            c.user.addProperty("eMail", c.param("eMail"));
            return result(200, "绑定成功");
        });
        s.on("oa/enterpriseUser/revampEmail", c -> {
            if (!take(c.param("newEmail"), c.param("eMailCode"))) return result(500, "验证码错误");
            c.user.addProperty("eMail", c.param("newEmail"));
            return result(200, "修改成功");
        });
        s.on("oa/enterpriseUser/delEmail", c -> {
            if (!c.param("eMail").equals(str(c.user, "eMail")) || !take(c.param("eMail"), c.param("eMailCode"))) {
                return result(500, "验证码错误");
            }
            c.user.addProperty("eMail", "");
            return result(200, "解绑成功");
        });

        // The avatar is the key of an uploaded file; the user keeps the file's URL.
        s.on("oa/enterpriseUser/saveUserAvatar", c -> {
            JsonObject res = s.findBy("resources", "key", c.param("avatar"));
            if (res == null) return result(500, "文件不存在");
            c.user.addProperty("avatar", s.url() + "/files/" + str(res, "key"));
            return s.userView(c.user);
        });
    }

    private JsonObject send(String to) {
        s.delete("sentCodes", "to", to);
        JsonObject row = new JsonObject();
        row.addProperty("to", to);
        row.addProperty("code", String.valueOf(100000 + random.nextInt(900000)));
        s.insert("sentCodes", row);
        return result(200, "发送成功");
    }

    /** True when code is the one last sent to this phone or address; that code is then used up. */
    private boolean take(String to, String code) {
        JsonObject row = s.findBy("sentCodes", "to", to);
        if (row == null || !str(row, "code").equals(code.trim())) return false;
        s.delete("sentCodes", "to", to);
        return true;
    }

    /** For tests: the code last sent to this phone number or e-mail address, as its owner reads it; null if none. */
    public static String lastCode(StandInServer s, String to) {
        JsonObject row = s.findBy("sentCodes", "to", to);
        return row == null ? null : str(row, "code");
    }
}
