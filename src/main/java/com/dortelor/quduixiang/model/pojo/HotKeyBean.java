/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.dortelor.quduixiang.model.pojo;

public class HotKeyBean {
}
