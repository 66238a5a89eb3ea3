/*
 * Handles clicks on the query-correction tip row. When a correction is present, it asks the
 * delegate's SearchResultCallback to show it. It then logs a click with the suggested keyword, the
 * last input keyword and the corrected key.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.view.View;

import com.sankuai.waimai.business.search.datatype.QueryCorrect;
import com.sankuai.waimai.log.judas.JudasLogger;

final class CorrectTipClickListener implements View.OnClickListener {
    private final QueryCorrect correct;
    private final CorrectTipDelegate delegate;

    CorrectTipClickListener(CorrectTipDelegate delegate, QueryCorrect correct) {
        this.delegate = delegate;
        this.correct = correct;
    }

    @Override
    public void onClick(View v) {
        // With a null correction, the click does nothing: no callback and no log.
        if (correct != null) {
            delegate.correctListener.showQueryCorrect(correct);
            trackCorrectClick(delegate, correct);
        }
    }

    private void trackCorrectClick(CorrectTipDelegate delegate, QueryCorrect correct) {
        // Both accessors return the same shareData object; keyword and input word are two fields
        // of it.
        JudasLogger.click("")
                .put("keyword", CorrectTipDelegate.getKeywordShareData(delegate).suggestKeyword)
                .put("input_word", CorrectTipDelegate.getInputShareData(delegate).lastKeyword)
                .put("correct_word", correct.sCorrectKey)
                .send();
    }
}
