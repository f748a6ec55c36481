package com.dortelor.quduixiang.config;

public class Config {

    /**
     * Address of the server. It is a setting: the system property "quduixiang.base_url" points it
     * elsewhere; by default it is the server stand-in on this machine.
     */
    public static final String BASE_URL = System.getProperty("quduixiang.base_url", "http://localhost:8808/");
}
