/*
 * Supplies the fixed channel name passed to analytics initialization.
 */
package com.bralevo.transfer.utility;

public class AppChannel {
    public static String getChannelName() {
        return "koala";
    }
}
