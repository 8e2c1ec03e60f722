/*
 * Holds the fixed log file name and returns it through a static getter.
 */
package com.sollaren.autoclicker.base;

public final class BaseApplicationKt {
    private static final String LOG_FILE_NAME = "clickmate-logs.txt";

    public static final String getLOG_FILE_NAME() {
        return LOG_FILE_NAME;
    }
}
