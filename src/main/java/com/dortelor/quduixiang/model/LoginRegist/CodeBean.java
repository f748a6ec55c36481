/*
 * Reply made of a status code and a message only.
 */
package com.dortelor.quduixiang.model.LoginRegist;

public class CodeBean {

    public int code;
    public String message;

}
