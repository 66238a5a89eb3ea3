package com.sankuai.waimai.bussiness.order.comment.rn;

import android.app.Activity;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A board of the order's food names under the comment box: it shows while the user writes, and a
 * tap on a name puts it into the comment at the cursor.
 */
public class InputBoardBlock {
    private final Activity activity;
    private final EditText editText;
    private final OnInputBoardListener listener;
    private final List<String> foodList = new ArrayList<>();
    private PopupWindow board;
    private final OnEditTextListener onEditTextListener = new OnEditTextListener() {
        @Override
        public void onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && !isShowing()) {
                showBoard();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!isShowing() && editText.isFocused()) {
                showBoard();
            }
        }

        @Override
        public void onCursorEvent() {
        }
    };

    public InputBoardBlock(Activity activity, EditText editText, OnInputBoardListener listener) {
        this.activity = activity;
        this.editText = editText;
        this.listener = listener;
    }

    public OnEditTextListener getOnEditTextListener() {
        return onEditTextListener;
    }

    public void setFoodList(List<String> foods) {
        foodList.clear();
        if (foods != null) {
            foodList.addAll(foods);
        }
        if (isShowing()) {
            board.dismiss();
            showBoard();
        }
    }

    public boolean isShowing() {
        return board != null && board.isShowing();
    }

    private void showBoard() {
        if (foodList.isEmpty() || activity == null || activity.isFinishing() || editText.getWindowToken() == null) {
            return;
        }
        LinearLayout row = new LinearLayout(activity);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        for (final String food : foodList) {
            TextView item = new TextView(activity);
            item.setText(food);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cursor = Math.max(editText.getSelectionStart(), 0);
                    editText.getText().insert(cursor, food);
                }
            });
            row.addView(item);
        }
        HorizontalScrollView content = new HorizontalScrollView(activity);
        content.addView(row);
        board = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        board.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onInputBoardChanged(false);
                }
            }
        });
        board.showAsDropDown(editText);
        if (listener != null) {
            listener.onInputBoardChanged(true);
        }
    }

    public interface OnInputBoardListener {
        void onInputBoardChanged(boolean shown);
    }

    /** What the comment box tells the board. */
    public interface OnEditTextListener {
        void onTouch(View view, MotionEvent event);

        void beforeTextChanged(CharSequence text, int start, int count, int after);

        void afterTextChanged(Editable editable);

        void onCursorEvent();
    }
}
