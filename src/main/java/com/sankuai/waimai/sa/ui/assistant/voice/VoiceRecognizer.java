/*
 * Controls a speech recognition engine that reports events to the VoiceListener given by
 * setListener.
 */
package com.sankuai.waimai.sa.ui.assistant.voice;

public interface VoiceRecognizer {

  void start();

  void setListener(VoiceListener listener);

  void release();

  void stop();

}
