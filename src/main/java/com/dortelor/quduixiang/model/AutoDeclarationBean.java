/*
 * Reply with a code, a message and a plain string result.
 */
package com.dortelor.quduixiang.model;

public class AutoDeclarationBean {

    public int code;
    public String message;
    public String result;

}
