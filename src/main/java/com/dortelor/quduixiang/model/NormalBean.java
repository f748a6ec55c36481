/*
 * Generic code-and-message reply, used for the declaration status poll.
 */
package com.dortelor.quduixiang.model;

public class NormalBean {

    public int code;
    public String message;

}
