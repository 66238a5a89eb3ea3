package com.sankuai.waimai.sa.ui.assistant.handler;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.model.inner.SaMessage;
import com.sankuai.waimai.sa.net.retrofit.WaimaiSAService;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatTurn;

import java.util.Collections;

/**
 * Answers the assistant's questions in the chat: with a given text, or with the server's answer.
 */
public final class AssistantHandler {

    private AssistantHandler() {
    }

    /** Puts a plain text answer in the chat. */
    public static void reply(ChatTurn chatView, String question, String text) {
        if (chatView == null) {
            return;
        }
        ChatMessage message = new ChatMessage();
        message.introductions = Collections.singletonList(new SaMessage(text));
        chatView.answer(question, message);
    }

    /**
     * Answers the question: with the given answer, else with the server's. The input is disabled
     * while the server answers; a failed request answers with the network error tip.
     */
    public static void reply(final ChatTurn chatView, final View inputContainer, final Activity activity, final String question, String answer, int sourceType, String requestTag) {
        if (!TextUtils.isEmpty(answer)) {
            reply(chatView, question, answer);
            return;
        }
        if (TextUtils.isEmpty(question)) {
            return;
        }
        if (inputContainer != null) {
            inputContainer.setEnabled(false);
        }
        RetrofitHelper.execute(RetrofitHelper.create(WaimaiSAService.class).getSAAnswer(question, sourceType), new RetrofitHelper.ResponseSubscriber<BaseResponse<ChatMessage>>() {
            @Override
            public void onNext(BaseResponse<ChatMessage> response) {
                if (inputContainer != null) {
                    inputContainer.setEnabled(true);
                }
                if (response == null || response.code != 0 || response.data == null) {
                    onError(null);
                    return;
                }
                if (chatView != null) {
                    chatView.answer(question, response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (inputContainer != null) {
                    inputContainer.setEnabled(true);
                }
                reply(chatView, question, activity.getString(R.string.wm_smart_assistant_network_error_tip));
            }
        }, requestTag);
    }
}
