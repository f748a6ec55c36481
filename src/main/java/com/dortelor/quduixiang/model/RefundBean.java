/*
 * Reply with only a status code and a message.
 */
package com.dortelor.quduixiang.model;

public class RefundBean {

    public int code;
    public String message;

}
