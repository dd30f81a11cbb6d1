/* Stand-in for EaseUI's EaseUser (com.hyphenate.easeui.domain), which no registry here serves: the members the
 * app uses. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The avatar is only stored in this stub and never read back, unlike EaseUI's EaseUser, which
     * returns it through getAvatar().
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
