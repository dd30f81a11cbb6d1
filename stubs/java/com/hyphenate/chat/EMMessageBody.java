/* Stand-in for the Hyphenate chat client's EMMessageBody (com.hyphenate.chat), which no registry here serves:
 * the type of a message's content. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
