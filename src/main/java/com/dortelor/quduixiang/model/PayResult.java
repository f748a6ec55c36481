/*
 * Keeps resultStatus and result from the payment map unchanged; either is null when its key is
 * absent.
 */
package com.dortelor.quduixiang.model;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
