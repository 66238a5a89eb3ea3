package com.sankuai.waimai.store.newwidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * The state of a page's data in place of its content: loading, empty, or failed with a message
 * and a button that loads again. Hidden once the data is there.
 */
public class NetInfoLoadView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATE_SUCCESS = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;

    /**
     * enabled: whether the reload button shows on failure.
     */
    public static final class Config {
        public boolean enabled = true;
    }

    public final Config config = new Config();
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button reloadButton;
    private int state = STATE_SUCCESS;

    public NetInfoLoadView(Context context) {
        this(context, null);
    }

    public NetInfoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        reloadButton = new Button(context);
        reloadButton.setText(R.string.wm_sc_common_net_reload);
        addView(progressBar);
        addView(messageView);
        addView(reloadButton);
        setClickable(true);
        setState(STATE_SUCCESS, null);
    }

    public int getState() {
        return state;
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    public void setReloadClickListener(View.OnClickListener listener) {
        reloadButton.setOnClickListener(listener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The empty state with its message and, when given, the reload button's text; show() shows it.
     */
    public void setMessage(String message, String buttonText) {
        showEmpty(message, buttonText);
    }

    public void setTip(String message) {
        setMessage(message);
    }

    public void setNotice(String message) {
        setMessage(message);
    }

    /**
     * Shows a state; a null message keeps the one set before.
     */
    public void setLoadState(int state, String message) {
        setState(state, message);
    }

    public void setStatus(int state) {
        setState(state, null);
    }

    private void setState(int newState, String message) {
        state = newState;
        if (message != null) {
            messageView.setText(message);
        }
        if (newState == STATE_SUCCESS) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        messageView.setVisibility(newState == STATE_LOADING || TextUtils.isEmpty(messageView.getText()) ? GONE : VISIBLE);
        reloadButton.setVisibility(newState == STATE_ERROR && config.enabled ? VISIBLE : GONE);
    }

    public void showLoading() {
        setState(STATE_LOADING, null);
    }

    /**
     * 1 shows the loading state, any other value ends it.
     */
    public void showProgress(int progress) {
        if (progress == 1) {
            showLoading();
        } else {
            hide();
        }
    }

    public void showSuccess() {
        hide();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setState(STATE_SUCCESS, null);
    }

    public void dismiss() {
        hide();
    }

    public void showEmpty() {
        setState(STATE_EMPTY, getContext().getString(R.string.wm_sc_common_no_data));
    }

    public void showNoData() {
        showEmpty();
    }

    public void showEmpty(String message) {
        setState(STATE_EMPTY, message == null ? "" : message);
    }

    /**
     * The empty state with its message and, when given, the reload button's text.
     */
    public void showEmpty(String message, String buttonText) {
        showEmpty(message);
        if (!TextUtils.isEmpty(buttonText)) {
            reloadButton.setText(buttonText);
            reloadButton.setVisibility(VISIBLE);
        }
    }

    public void showError() {
        setState(STATE_ERROR, null);
    }

    public void showError(String message) {
        setState(STATE_ERROR, message == null ? getContext().getString(R.string.wm_sc_common_net_error_info) : message);
    }

    public void showNetworkError(String message) {
        showError(message);
    }

    public void showServerError(String message) {
        showError(message);
    }

    public void showFailure() {
        showError();
    }

    /**
     * 1: the page still has data, so only a toast tells of the failure; 2: the failure replaces
     * the content.
     */
    public void showFailure(int kind) {
        if (kind == 1) {
            hide();
            ToastUtils.show(getContext(), messageView.getText().toString());
        } else {
            showError();
        }
    }

    public void showToast(String message) {
        ToastUtils.show(getContext(), message);
    }
}
