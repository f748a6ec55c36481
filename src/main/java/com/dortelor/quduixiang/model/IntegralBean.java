/*
 * Reply of code and message; JiFenDialog displays its message.
 */
package com.dortelor.quduixiang.model;

public class IntegralBean {

    public int code;
    public String message;

}
