package com.dortelor.quduixiang.util;

public class TimeUtils {

    /** Unix time in seconds, the request timestamp. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
