/*
 * Declares an empty interface with no methods for image status callbacks.
 */
package com.dianping.imagemanager.utils;

public interface ImageStatusCallback {
}
