package com.meituan.metrics;

/**
 * What the app tells the metrics module about itself: the token its reports go under.
 */
public class Environment {

    private final String token;

    public Environment(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
