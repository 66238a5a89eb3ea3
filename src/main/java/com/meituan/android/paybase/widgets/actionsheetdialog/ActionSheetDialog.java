package com.meituan.android.paybase.widgets.actionsheetdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/**
 * A sheet of actions at the bottom of the screen, with a cancel row; a tap on an action closes the
 * sheet and tells the listener which one it was.
 */
public class ActionSheetDialog extends Dialog {
    public interface OnItemClickListener {
        void onItemClick(int position, ActionItem actionItem);
    }

    public ActionSheetDialog(Context context, List<ActionItem> items, OnItemClickListener listener) {
        super(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final ActionItem item = items.get(i);
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.paybase__action_sheet_item, sheet, false);
            row.setText(item.getName());
            row.setOnClickListener(v -> {
                dismiss();
                listener.onItemClick(position, item);
            });
            sheet.addView(row);
        }
        TextView cancel = (TextView) LayoutInflater.from(context).inflate(R.layout.paybase__action_sheet_item, sheet, false);
        cancel.setText(R.string.paybase__action_sheet_cancel);
        cancel.setOnClickListener(v -> dismiss());
        sheet.addView(cancel);
        setContentView(sheet);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
