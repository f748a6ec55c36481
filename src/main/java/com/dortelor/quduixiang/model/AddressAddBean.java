/*
 * Reply carrying only a status code and a message text.
 */
package com.dortelor.quduixiang.model;

public class AddressAddBean {

    public int code;
    public String message;

}
