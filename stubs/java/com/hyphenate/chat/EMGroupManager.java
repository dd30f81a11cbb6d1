/* Stand-in for the Hyphenate chat client's EMGroupManager (com.hyphenate.chat), which no registry here serves:
 * only the member the app calls. There are no groups here. */
package com.hyphenate.chat;

public class EMGroupManager {

    /** No chat server, so no groups to load. */
    public void loadAllGroups() {
    }
}
