/*
 * Holds a question and answer until run, then passes them to AssistantHandler.reply. The chat
 * view, input container, activity, source type and request tag are read from the given
 * CouponStatsReporter when the task runs, not when it is built, so the reply uses whatever views
 * the reporter holds at that moment. CouponStatsReporter.askQuestion creates it and hands it to
 * ChatTurn.ask.
 */
package com.sankuai.waimai.sa.ui.assistant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.sa.ui.assistant.handler.AssistantHandler;

public final class AnswerRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponStatsReporter reporter;
    public final String question;
    public final String answer;

    public AnswerRunnable(CouponStatsReporter reporter, String question, String answer) {
        this.reporter = reporter;
        this.question = question;
        this.answer = answer;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            AssistantHandler.reply(CouponStatsReporter.getChatView(reporter), CouponStatsReporter.getInputContainer(reporter), CouponStatsReporter.getActivity(reporter), question, answer, reporter.sourceType, CouponStatsReporter.getRequestTag(reporter));
        }
    }
}
