package com.sankuai.ehwebview.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.ehwebview.view.adapter.ActionSheetAdapter;
import com.sankuai.meituan.flashbuy.R;

/**
 * An action sheet at the bottom of the page: a title, the buttons' list and a cancel button.
 */
public class EnhanceActionSheetDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ActionSheetAdapter adapter = new ActionSheetAdapter();
    public final ListView listView;

    public EnhanceActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.eh_action_sheet);
        listView = (ListView) findViewById(R.id.action_sheet_list);
        listView.setAdapter(adapter);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
