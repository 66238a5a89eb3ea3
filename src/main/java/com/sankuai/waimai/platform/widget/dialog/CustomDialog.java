package com.sankuai.waimai.platform.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Arrays;
import java.util.List;

/**
 * The app's dialog: a title, a message, an optional input line, list or view of the caller's, and
 * up to two buttons, shown at the centre or the bottom of the screen. The Builder sets it up like
 * an AlertDialog; a subclass may give its own view instead.
 */
public class CustomDialog extends android.app.Dialog {

    public enum Alignment {
        LEFT,
        CENTER
    }

    public enum Position {
        CENTER,
        BOTTOM
    }

    private EditText input;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CustomDialog(Context context, View view) {
        this(context);
        setContentView(view);
    }

    public CustomDialog(Context context, View view, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    /** A subclass finds and sets up the views of its own content here (the store's dialog calls it). */
    public void initView(View decorView) {
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /** The activity the dialog shows over, or null when its context is none. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The text typed in the input line, or null when the dialog has none. */
    public String getInputText() {
        return input == null ? null : input.getText().toString();
    }

    /** The settings of a dialog being built. */
    public static class Params {
        public CharSequence title;
        public CharSequence message;
        public Alignment alignment = Alignment.CENTER;
        public Position position = Position.CENTER;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        /** The button's text is bold. */
        public boolean positiveBold;
        public boolean negativeBold;
        public View view;
        public boolean hasInput;
        public int inputHint;
        public int inputMaxLength;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener itemListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        /** The window's width and height in pixels (-2 wraps, -1 fills); 0 keeps the default. */
        public int width;
        public int height;
    }

    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getText(resId));
        }

        public Builder setTitleText(CharSequence title) {
            return setTitle(title);
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getText(resId));
        }

        public Builder setAlignment(Alignment alignment) {
            params.alignment = alignment;
            return this;
        }

        public Builder setPosition(Position position) {
            params.position = position;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(resId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(resId), listener);
        }

        /** The left button (the negative one); bold shows its text in bold. */
        public Builder setLeftButton(CharSequence text, boolean bold, DialogInterface.OnClickListener listener) {
            params.negativeBold = bold;
            return setNegativeButton(text, listener);
        }

        /** The right button (the positive one); bold shows its text in bold. */
        public Builder setRightButton(CharSequence text, boolean bold, DialogInterface.OnClickListener listener) {
            params.positiveBold = bold;
            return setPositiveButton(text, listener);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        /** An input line with a hint (a string resource, 0 for none) and a maximum length (0 for none). */
        public Builder setInput(int hintResId, int maxLength) {
            params.hasInput = true;
            params.inputHint = hintResId;
            params.inputMaxLength = maxLength;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            params.adapter = adapter;
            params.itemListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), listener);
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            params.keyListener = listener;
            return this;
        }

        /** The window's size in pixels; -2 wraps the content, -1 fills the screen. */
        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(Color.WHITE);
            int gravity = params.alignment == Alignment.LEFT ? Gravity.START : Gravity.CENTER_HORIZONTAL;
            if (!TextUtils.isEmpty(params.title)) {
                TextView title = new TextView(context);
                title.setText(params.title);
                title.setTextSize(17);
                title.setTextColor(Color.BLACK);
                title.setGravity(gravity);
                root.addView(title, matchWidth());
            }
            if (!TextUtils.isEmpty(params.message)) {
                TextView message = new TextView(context);
                message.setText(params.message);
                message.setTextColor(Color.DKGRAY);
                message.setGravity(gravity);
                message.setPadding(0, pad / 2, 0, pad / 2);
                root.addView(message, matchWidth());
            }
            if (params.hasInput) {
                dialog.input = new EditText(context);
                if (params.inputHint != 0) {
                    dialog.input.setHint(params.inputHint);
                }
                if (params.inputMaxLength > 0) {
                    dialog.input.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(params.inputMaxLength)});
                }
                root.addView(dialog.input, matchWidth());
            }
            if (params.adapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(params.adapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (params.itemListener != null) {
                            params.itemListener.onClick(dialog, position);
                        }
                        dialog.dismiss();
                    }
                });
                root.addView(list, matchWidth());
            }
            if (params.view != null) {
                if (params.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) params.view.getParent()).removeView(params.view);
                }
                root.addView(params.view, matchWidth());
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            addButton(dialog, buttons, params.negativeText, params.negativeListener, DialogInterface.BUTTON_NEGATIVE, params.negativeBold);
            addButton(dialog, buttons, params.positiveText, params.positiveListener, DialogInterface.BUTTON_POSITIVE, params.positiveBold);
            if (buttons.getChildCount() > 0) {
                root.addView(buttons, matchWidth());
            }
            dialog.setContentView(root);
            dialog.setCancelable(params.cancelable);
            if (!params.canceledOnTouchOutside) {
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setOnDismissListener(params.dismissListener);
            dialog.setOnKeyListener(params.keyListener);
            Window window = dialog.getWindow();
            if (window != null && params.position == Position.BOTTOM) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (window != null && params.width != 0 && params.height != 0) {
                window.setLayout(params.width, params.height);
            }
            return dialog;
        }

        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private static LinearLayout.LayoutParams matchWidth() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private void addButton(final CustomDialog dialog, LinearLayout buttons, CharSequence text,
                final DialogInterface.OnClickListener listener, final int which, boolean bold) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            if (bold) {
                button.setTypeface(Typeface.DEFAULT_BOLD);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(button);
        }
    }

    /** A single-choice list of texts, the checked one marked. */
    public static class ChoiceListAdapter extends ArrayAdapter<String> {

        private int checkedPosition = -1;

        public ChoiceListAdapter(Context context, List<String> items) {
            super(context, android.R.layout.simple_list_item_single_choice, items);
        }

        public ChoiceListAdapter(Context context, String[] items) {
            this(context, Arrays.asList(items));
        }

        public void setCheckedPosition(int position) {
            checkedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setChecked(position == checkedPosition);
            }
            return view;
        }
    }
}
