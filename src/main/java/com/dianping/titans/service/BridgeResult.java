/*
 * Response of Api.bridgeAccess: a list of URLs and an integer code.
 */
package com.dianping.titans.service;

import java.util.List;

public final class BridgeResult {
    public List<String> urls;
    public int code;
}
