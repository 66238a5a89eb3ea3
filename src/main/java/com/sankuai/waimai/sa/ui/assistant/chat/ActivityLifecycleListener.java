package com.sankuai.waimai.sa.ui.assistant.chat;

import android.app.Application;

/**
 * The assistant's controller: it follows its activity's lifecycle and asks a question picked in
 * the chat (a fast reply), with its answer when one is known.
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onAnswer(String question, String answer);
}
