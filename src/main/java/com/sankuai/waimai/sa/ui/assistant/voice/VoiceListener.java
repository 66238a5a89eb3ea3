/*
 * Callbacks a voice recognizer sends: session start and stop, audio level, text results, errors,
 * recording state.
 */
package com.sankuai.waimai.sa.ui.assistant.voice;

public interface VoiceListener {
  void onStart();
  void onStop();

  void onAudioData(int volumePercent, byte[] data);

  void onResult(String content, boolean isLast);

  void onError();

  void onRecording(boolean enable);
}
