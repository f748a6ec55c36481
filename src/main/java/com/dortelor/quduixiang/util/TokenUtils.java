/*
 * Reads the stored session token and user id, each an empty string when absent.
 */
package com.dortelor.quduixiang.util;

public class TokenUtils {

    public static String getToken() {
        return SpUtils.getInstance().getString("token", "");
    }

    public static String getId() {
        return SpUtils.getInstance().getString("id", "");
    }
}
