package com.sankuai.waimai.business.search.ui.actionbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * The search page's bar: back, the keyword box with its hint, and the search button. Searching
 * with an empty box while a hint shows passes an empty keyword, so the listener picks the default.
 */
public class SearchActionBar implements View.OnClickListener, TextView.OnEditorActionListener {
    public interface Listener {
        void onSearch(String keyword);

        void onBack();
    }

    private final Activity activity;
    private final EditText keywordEdit;
    private final Listener listener;

    public SearchActionBar(Activity activity, View root, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.keywordEdit = (EditText) root.findViewById(R.id.search_keyword_edit);
        keywordEdit.setOnEditorActionListener(this);
        root.findViewById(R.id.search_back).setOnClickListener(this);
        root.findViewById(R.id.search_button).setOnClickListener(this);
    }

    public void setKeyword(String keyword) {
        keywordEdit.setText(keyword);
        if (keyword != null) {
            keywordEdit.setSelection(keyword.length());
        }
    }

    public String getKeyword() {
        return keywordEdit.getText().toString().trim();
    }

    public void setHint(String hint) {
        keywordEdit.setHint(hint);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        }
        keywordEdit.clearFocus();
    }

    private void submit() {
        String keyword = getKeyword();
        if (!TextUtils.isEmpty(keyword) || keywordEdit.getHint() != null) {
            hideKeyboard();
            listener.onSearch(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_back) {
            listener.onBack();
        } else {
            submit();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submit();
            return true;
        }
        return false;
    }
}
