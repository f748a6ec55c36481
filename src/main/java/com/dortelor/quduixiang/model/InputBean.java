package com.dortelor.quduixiang.model;

import java.util.List;

/**
 * Request body of declara/order, written with Gson.
 */
public class InputBean {

    public String category_id;
    public List<String> tab;
    public List<String> data;

}
