package com.dortelor.quduixiang.model;

/**
 * One cell of the home page bank grid, made from an IndexBean bank entry.
 */
public class ProductListBean {

    public String bank_name;
    public String icon;
    public String bank_id;
    public int is_enable;

    public ProductListBean(String bank_name, String icon, String bank_id, int is_enable) {
        this.bank_name = bank_name;
        this.icon = icon;
        this.bank_id = bank_id;
        this.is_enable = is_enable;
    }
}
