package com.sankuai.waimai.platform.widget.emptylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * The state a page's content area shows instead of the content: loading, empty (an icon, a
 * message, a line below and an action button), an error with a retry button, or nothing. Each
 * change of state is told to the listeners. Callers name the same steps differently (showError,
 * showNetError, showNetworkError; setEmptyInfo, setEmptyContent, setStatus ...).
 */
public class EmptyLayout extends FrameLayout {

    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_NET_ERROR = 3;

    /** The picture of a list with no result. */
    public static final int noResultImage = R.drawable.wm_common_default_empty_icon;

    public enum State {
        PROGRESS, EMPTY, ERROR, HIDE
    }

    public interface StateListener {
        void onLayoutStateChanged(State oldState, State newState);
    }

    public interface OnStateChangeListener {
        void onStateChanged(State oldState, State newState);
    }

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView messageView;
    private final TextView subTitleView;
    private final Button actionButton;
    public State state = State.HIDE;
    private StateListener stateListener;
    private OnStateChangeListener onStateChangeListener;
    private OnClickListener retryListener;
    private int emptyIcon = noResultImage;
    private CharSequence emptyMessage;
    private CharSequence emptySubTitle;
    private CharSequence emptyAction;
    private OnClickListener emptyActionListener;
    private CharSequence errorMessage;
    private CharSequence errorSubTitle;
    private CharSequence loadingText;
    private boolean backgroundEnabled = true;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        subTitleView = new TextView(context);
        subTitleView.setGravity(Gravity.CENTER);
        actionButton = new Button(context);
        column.addView(progressBar);
        column.addView(iconView);
        column.addView(messageView);
        column.addView(subTitleView);
        column.addView(actionButton);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setVisibility(GONE);
    }

    /** The layout over a root view: added as the root's last child, it covers the root's content. */
    public EmptyLayout(View root) {
        this(root.getContext());
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    // ---- listeners

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setOnRetryListener(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setRetryListener(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setOnReloadClickListener(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    // ---- content of the states

    private CharSequence text(int resId) {
        return resId == 0 ? null : getContext().getText(resId);
    }

    /** The empty state: its message, the line below it, its button's text and what the button does. */
    public void setEmptyContent(int type, int messageRes, int subTitleRes, int actionRes, OnClickListener actionListener) {
        if (type == TYPE_EMPTY) {
            emptyMessage = text(messageRes);
            emptySubTitle = text(subTitleRes);
            emptyAction = text(actionRes);
            emptyActionListener = actionListener;
        } else {
            errorMessage = text(messageRes);
            if (actionListener != null) {
                retryListener = actionListener;
            }
        }
        if (state != State.HIDE) {
            render();
        }
    }

    public void setEmptyInfo(int type, int messageRes, int subTitleRes, int actionRes, OnClickListener actionListener) {
        setEmptyContent(type, messageRes, subTitleRes, actionRes, actionListener);
    }

    public void setStatus(int type, int messageRes, int subTitleRes, int actionRes, OnClickListener actionListener) {
        setEmptyContent(type, messageRes, subTitleRes, actionRes, actionListener);
        if (type == TYPE_EMPTY) {
            showEmpty();
        } else {
            showError();
        }
    }

    /** The empty state's icon and message. */
    public void setEmptyContent(int iconRes, int messageRes) {
        emptyIcon = iconRes;
        emptyMessage = text(messageRes);
    }

    public EmptyLayout setEmptyInfo(int iconRes, int messageRes) {
        setEmptyContent(iconRes, messageRes);
        return this;
    }

    public void setEmpty(int iconRes, int messageRes) {
        setEmptyContent(iconRes, messageRes);
    }

    public EmptyLayout setEmptyAction(int iconRes, int messageRes, int subTitleRes, int actionRes, OnClickListener actionListener) {
        emptyIcon = iconRes;
        setEmptyContent(TYPE_EMPTY, messageRes, subTitleRes, actionRes, actionListener);
        return this;
    }

    public void setErrorMessage(CharSequence message) {
        errorMessage = message;
        if (state == State.ERROR) {
            render();
        }
    }

    public void setLoadingText(int resId) {
        loadingText = text(resId);
    }

    public void setBackgroundEnabled(boolean enabled) {
        backgroundEnabled = enabled;
    }

    /** The kinds of state the caller uses; every kind is shown as asked. */
    public void setStateTypes(int... types) {
    }

    public View getErrorView() {
        return actionButton;
    }

    // ---- showing a state

    public void showLoading() {
        setState(State.PROGRESS);
    }

    public void showLoading(int messageRes) {
        loadingText = text(messageRes);
        setState(State.PROGRESS);
    }

    public void showLoadingMessage(CharSequence message) {
        loadingText = message;
        setState(State.PROGRESS);
    }

    public void showEmpty() {
        setState(State.EMPTY);
    }

    /** Shows the empty state set just before. */
    public void show() {
        showEmpty();
    }

    public void showError() {
        setState(State.ERROR);
    }

    public void showError(CharSequence message) {
        showError(message, null);
    }

    /** Shows the error with a second, smaller line under its message (such as the answers' codes). */
    public void showError(CharSequence message, CharSequence subTitle) {
        errorMessage = message;
        errorSubTitle = subTitle;
        setState(State.ERROR);
    }

    public void showMessage(CharSequence message) {
        showError(message);
    }

    public void showNetError() {
        showError(getContext().getText(R.string.wm_common_loading_fail_try_afterwhile), null);
    }

    public void showNetworkError() {
        showNetError();
    }

    /** Shows the state of this type: TYPE_EMPTY, TYPE_ERROR or TYPE_NET_ERROR; another type shows loading. */
    public void show(int type, int code) {
        if (type == TYPE_EMPTY) {
            showEmpty();
        } else if (type == TYPE_ERROR || type == TYPE_NET_ERROR) {
            showError();
        } else {
            showLoading();
        }
    }

    public void hide() {
        setState(State.HIDE);
    }

    public void hideLoading() {
        if (state == State.PROGRESS) {
            hide();
        }
    }

    public void dismiss() {
        hide();
    }

    public void reset() {
        hide();
    }

    public boolean isShowing() {
        return state != State.HIDE;
    }

    public State getState() {
        return state;
    }

    private void setState(State newState) {
        State old = state;
        state = newState;
        render();
        if (old != newState) {
            if (stateListener != null) {
                stateListener.onLayoutStateChanged(old, newState);
            }
            if (onStateChangeListener != null) {
                onStateChangeListener.onStateChanged(old, newState);
            }
        }
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    private void render() {
        setVisibility(state == State.HIDE ? GONE : VISIBLE);
        if (!backgroundEnabled) {
            setBackground(null);
        }
        progressBar.setVisibility(state == State.PROGRESS ? VISIBLE : GONE);
        iconView.setVisibility(state == State.EMPTY || state == State.ERROR ? VISIBLE : GONE);
        actionButton.setVisibility(GONE);
        actionButton.setOnClickListener(null);
        switch (state) {
            case PROGRESS:
                show(messageView, loadingText);
                show(subTitleView, null);
                break;
            case EMPTY:
                iconView.setImageResource(emptyIcon);
                show(messageView, emptyMessage);
                show(subTitleView, emptySubTitle);
                if (emptyAction != null) {
                    actionButton.setText(emptyAction);
                    actionButton.setOnClickListener(emptyActionListener);
                    actionButton.setVisibility(VISIBLE);
                }
                break;
            case ERROR:
                iconView.setImageResource(R.drawable.wm_common_default_net_error_icon);
                show(messageView, errorMessage != null ? errorMessage : getContext().getText(R.string.wm_common_loading_fail_try_afterwhile));
                show(subTitleView, errorSubTitle);
                if (retryListener != null) {
                    actionButton.setText(R.string.wm_platform_empty_layout_retry);
                    actionButton.setOnClickListener(retryListener);
                    actionButton.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
