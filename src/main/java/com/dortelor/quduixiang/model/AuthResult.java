/*
 * Splits the result string into key=value pairs during construction and keeps only result_code and
 * user_id; the getters just return the stored values.
 */
package com.dortelor.quduixiang.model;

import java.util.Map;

/**
 * Reads the map that AuthTask.authV2 returns. Its "result" holds pairs like
 * result_code="200"&user_id="2088..."; removeBrackets drops the quotes around each value.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        // rawResult must contain "result", or split is called on null.
        for (String pair : rawResult.get("result").split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Splits at the first '=', so a value may itself contain '='.
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("user_id")) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }
}
