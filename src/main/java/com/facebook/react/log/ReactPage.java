package com.facebook.react.log;

/**
 * A React Native page's activity: the script's exit finishes it outright.
 */
public interface ReactPage {
}
