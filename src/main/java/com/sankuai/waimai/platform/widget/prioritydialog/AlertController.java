package com.sankuai.waimai.platform.widget.prioritydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The state of a PriorityAlertDialog: what it shows (title, message, icon, custom view, list,
 * button texts) and the views found for them. PriorityAlertDialog.onCreate lays the dialog out
 * from these fields; the window's layout is the theme's alert dialog layout.
 */
public class AlertController {
    public static ChangeQuickRedirect quickRedirect;

    final Context context;
    final AppCompatDialog dialog;
    final Window window;

    CharSequence title;
    CharSequence message;
    ListView listView;
    View customView;
    int customViewLayoutRes;
    int viewSpacingLeft;
    int viewSpacingTop;
    int viewSpacingRight;
    int viewSpacingBottom;
    boolean viewSpacingSpecified;

    Button buttonPositive;
    CharSequence buttonPositiveText;
    Button buttonNegative;
    CharSequence buttonNegativeText;
    Button buttonNeutral;
    CharSequence buttonNeutralText;

    NestedScrollView scrollView;
    int iconId;
    Drawable icon;
    ImageView iconView;
    TextView titleView;
    TextView messageView;
    View customTitleView;
    ListAdapter adapter;
    int checkedItem = -1;

    int alertDialogLayout;
    int buttonPanelSideLayout;
    int buttonPanelLayoutHint;
    boolean showTitle;

    /** Each button closes the dialog. */
    final View.OnClickListener buttonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        alertDialogLayout = a.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        buttonPanelSideLayout = a.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        showTitle = a.getBoolean(R.styleable.AlertDialog_showTitle, true);
        a.recycle();
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Whether the view, or a view inside it, takes text input. */
    static boolean canTextInput(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (canTextInput(group.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The panel that the custom view declares wins over the default one, which is then removed.
     * A stub is inflated first.
     */
    ViewGroup resolvePanel(View customPanel, View defaultPanel) {
        if (customPanel == null) {
            if (defaultPanel instanceof ViewStub) {
                defaultPanel = ((ViewStub) defaultPanel).inflate();
            }
            return (ViewGroup) defaultPanel;
        }
        if (defaultPanel != null && defaultPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) defaultPanel.getParent()).removeView(defaultPanel);
        }
        if (customPanel instanceof ViewStub) {
            customPanel = ((ViewStub) customPanel).inflate();
        }
        return (ViewGroup) customPanel;
    }

    /** The one shown button fills the panel's width, centred, with the spacers hidden. */
    void centerButton(Button button) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        params.weight = 0.5f;
        button.setLayoutParams(params);
    }

    /** A list in the dialog that knows its paddings for a dialog with no title or no buttons. */
    public static class AlertListView extends ListView {
        public static ChangeQuickRedirect quickRedirect;
        final int paddingTopNoTitle;
        final int paddingBottomNoButtons;

        public AlertListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecycleListView);
            paddingBottomNoButtons = a.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1);
            paddingTopNoTitle = a.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1);
            a.recycle();
        }
    }

    /** What a PriorityAlertDialog.Builder collects; apply copies it onto the dialog's controller. */
    public static class AlertParams {
        public final Context context;
        public boolean cancelable = true;
        public View view;
        public int viewLayoutResId;
        public boolean viewSpacingSpecified;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public DialogPriority dismissListener;
        public Object extra;
        public String tag;
        public PriorityDialogTag clickListener;
        public PriorityDialogOutsideListener outsideTouchListener;

        public AlertParams(Context context) {
            this.context = context;
        }

        public void apply(AlertController controller) {
            controller.customView = view;
            controller.customViewLayoutRes = viewLayoutResId;
            controller.viewSpacingSpecified = viewSpacingSpecified;
        }
    }
}
