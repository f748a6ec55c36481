/*
 * Reply with only a code and a message text.
 */
package com.dortelor.quduixiang.model;

public class UpdateBean {

    public int code;
    public String message;

}
