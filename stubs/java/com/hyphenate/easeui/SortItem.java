/* Stand-in for EaseUI's SortItem (com.hyphenate.easeui), which no registry here serves: a contact handed to
 * EaseConversationListFragment, with the members the app uses. */
package com.hyphenate.easeui;

public class SortItem {
    private String ids;
    private String userName;
    private String phone;
    private String avatar;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
