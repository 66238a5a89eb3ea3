/*
 * Declares a public interface that has no methods of its own.
 */
package com.sankuai.xm.integration.speech;

public interface SpeechCallback {
}
