/* Stand-in for the Hyphenate chat client's EMOptions (com.hyphenate.chat), which no registry here serves: there
 * is no chat server here, so there is nothing to set. */
package com.hyphenate.chat;

public class EMOptions {
}
