package com.meituan.android.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.android.pay.model.bean.Option;
import com.meituan.android.paybase.widgets.wheelview.WheelViewChooseDialog;

import java.util.List;

/** Lists a bank form field's choices by name; the one tapped goes to the listener and the dialog closes. */
public class WheelViewOptionPickerDialog extends Dialog implements WheelViewChooseDialog {

    public WheelViewOptionPickerDialog(Context context, OnItemChosenListener listener, List<Option> options) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemChosen(options.get(position), null);
            dismiss();
        });
        setContentView(list);
    }
}
