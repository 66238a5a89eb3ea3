/*
 * Drives a titled multi-line text field with a row of clickable tags beneath it. init inflates the
 * layout and caches its views. bindEditor then configures the field, installs EditFocusListener
 * and a TagInserter-backed tag adapter, and stores the host callback, and setTagLists fills that
 * adapter. Calls must follow that order: setters called before init dereference null views, and
 * setTagLists called before bindEditor is silently ignored. editText and callback are
 * package-visible so the two helper classes can read them.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.adapter.LabelAdapter;
import com.meituan.android.legwork.ui.component.FlowLayout;
import com.meituan.android.legwork.ui.util.EditTextTouchUtil;
import com.meituan.android.legwork.ui.util.LengthLimitFilter;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public final class PreviewEditView implements PreviewEdit {

    public static ChangeQuickRedirect quickRedirect;

    private View rootView;
    private Context context;

    private FlowLayout tagLayout;
    private TextView titleView;
    /**
     * Package-visible so TagInserter can edit its text and read its cursor.
     */
    EditText editText;

    /**
     * Stays null until bindEditor; both helpers check for null before calling it.
     */
    EditCallback callback;
    /**
     * Created in bindEditor; null before that, which setTagLists treats as nothing to fill.
     */
    private LabelAdapter tagAdapter;

    @Override
    public final void init(Context context, @Nullable AttributeSet attrs, RelativeLayout rootContainer) {
        Object[] objArr = {context, attrs, rootContainer};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb9aa70cd5cfea94dc29804207c70b96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb9aa70cd5cfea94dc29804207c70b96");
            return;
        }
        this.context = context;
        // With attachToRoot true, inflate returns rootContainer itself, and the lookups below
        // search within it.
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_buy_preview_edit, rootContainer, true);
        tagLayout = (FlowLayout) rootView.findViewById(R.id.legwork_preview_goods_tags_flowlayout);
        titleView = (TextView) rootView.findViewById(R.id.legwork_preview_edit_title);
        editText = (EditText) rootView.findViewById(R.id.legwork_preview_edittext);
    }

    @Override
    public final void bindEditor(int maxLines, int maxLength, String hintText, EditCallback callback) {
        Object[] objArr = {maxLines, maxLength, hintText, callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba24b38ca001861f77b660c54c9daa6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba24b38ca001861f77b660c54c9daa6c");
            return;
        }
        // The touch interceptor is given the field's id and maxLines; its last argument is left
        // null.
        EditTextTouchUtil.attachTouchInterceptor(editText, R.id.legwork_preview_edittext, maxLines, null);
        // Places the cursor after any existing text before focus is cleared, so the field starts
        // unfocused with the cursor at the end.
        editText.setSelection(editText.getText().length());
        editText.clearFocus();
        // setFilters replaces every filter already on the field, so LengthLimitFilter with
        // maxLength and hintText becomes the only one.
        editText.setFilters(new InputFilter[]{new LengthLimitFilter(maxLength, hintText)});
        editText.setOnFocusChangeListener(EditFocusListener.create(this));
        this.callback = callback;
        // A new adapter is created on each bind, so binding again discards tags filled by an
        // earlier setTagLists.
        this.tagAdapter = new LabelAdapter(this.context);
        this.tagAdapter.backgroundRes = R.drawable.legwork_buy_tag_bg;
        // Special and normal tags share one background; they differ only in text colour.
        this.tagAdapter.specialBackgroundRes = R.drawable.legwork_buy_tag_bg;
        this.tagAdapter.textColor = R.color.legwork_common_text_color_FF333333;
        this.tagAdapter.specialTextColor = R.color.legwork_preview_special_tag_text;
        // Horizontal padding is 10dp and vertical padding is 4dp, converted to pixels for the
        // current screen.
        int tagPadding = DisplayUtils.dp2px(10);
        int tagVerticalPadding = DisplayUtils.dp2px(4);
        // Tag padding is applied directly unless a patch takes over
        LabelAdapter adapter = this.tagAdapter;
        // Order is left, top, right, bottom, matching the four fields set below.
        Object[] paddingArgs = {tagPadding, tagVerticalPadding, tagPadding, tagVerticalPadding};
        ChangeQuickRedirect adapterRedirect = LabelAdapter.quickRedirect;
        if (PatchProxy.isSupport(paddingArgs, adapter, adapterRedirect, false, "c33ed73248481c52d9dcbc6b8485e409", 4611686018427387904L)) {
            PatchProxy.accessDispatch(paddingArgs, adapter, adapterRedirect, false, "c33ed73248481c52d9dcbc6b8485e409");
        } else {
            adapter.paddingLeft = tagPadding;
            adapter.paddingTop = tagVerticalPadding;
            adapter.paddingRight = tagPadding;
            adapter.paddingBottom = tagVerticalPadding;
        }
        this.tagLayout.setAdapter(this.tagAdapter);
        // Builds the TagInserter through a static patch check on TagInserter's hook, with a null
        // target and the static flag true, so a patch can supply a different click listener.
        Object[] listenerArgs = {this};
        ChangeQuickRedirect inserterRedirect = TagInserter.quickRedirect;
        this.tagAdapter.listener = PatchProxy.isSupport(listenerArgs, null, inserterRedirect, true, "313033a9e4accabe92fed77ebeb4b6d9", 4611686018427387904L)
                ? (LabelAdapter.OnLabelClickListener) PatchProxy.accessDispatch(listenerArgs, null, inserterRedirect, true,
                "313033a9e4accabe92fed77ebeb4b6d9") : new TagInserter(this);
        // Six lines of tags apply only when a callback is given; with a null callback the flow
        // layout keeps whatever line limit it had.
        if (callback != null) {
            this.tagLayout.setMaxLines(6);
        }
    }

    @Override
    public final void setEditText(String textContent) {
        Object[] objArr = {textContent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "752114b0710e4efe7c7eeeadd2fa8a29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "752114b0710e4efe7c7eeeadd2fa8a29");
            return;
        }
        // Replaces the whole text; this path does not go through TagInserter or call the callback.
        editText.setText(textContent);
    }

    @Override
    public final void setEditHint(String hint) {
        Object[] objArr = {hint};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "915a03815f017ebe973f79e76308f6a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "915a03815f017ebe973f79e76308f6a9");
            return;
        }
        editText.setHint(hint);
    }

    @Override
    public final String getEditContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c844fd6e450f0b5c5d23b2da9a20e0c", 4611686018427387904L)) {
            // Never returns null: a missing field or empty text both give an empty string, and
            // otherwise the field's full text is returned.
            return editText == null ? "" : !TextUtils.isEmpty(editText.getText()) ? editText.getText().toString() : "";
        }
        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c844fd6e450f0b5c5d23b2da9a20e0c");
    }

    @Override
    public final void hideKeyboard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39c1df6d205b1d5a755c0f7c62a4009e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39c1df6d205b1d5a755c0f7c62a4009e");
            return;
        }
        // Delegates to KeyboardUtils with the edit field as the target view.
        KeyboardUtils.hideSoftKeyboard(editText);
    }

    @Override
    public final void setEditTitle(String title) {
        Object[] objArr = {title};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05a2c33eb05f9940a466f4813a732345", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05a2c33eb05f9940a466f4813a732345");
            return;
        }
        titleView.setText(title);
    }

    @Override
    public final void setTagLists(List<String> tagList, List<String> advantageList) {
        Object[] objArr = {tagList, advantageList};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f0e26df1f50e27ba0af17863f91b89b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f0e26df1f50e27ba0af17863f91b89b");
            return;
        }
        // Tags set before bindEditor are dropped, not kept for later.
        if (this.tagAdapter == null) {
            return;
        }
        LabelAdapter adapter = this.tagAdapter;
        Object[] adapterArgs = {tagList, advantageList};
        ChangeQuickRedirect adapterRedirect = LabelAdapter.quickRedirect;
        // A patch of LabelAdapter's list setter, keyed on the adapter's own hook, can take over
        // the replacement below.
        if (PatchProxy.isSupport(adapterArgs, adapter, adapterRedirect, false, "bac09dc0ffe8f91d16f998f5556a0f45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(adapterArgs, adapter, adapterRedirect, false, "bac09dc0ffe8f91d16f998f5556a0f45");
            return;
        }
        // Both lists are replaced wholesale. A null or empty argument leaves that list empty and
        // never keeps older entries. Advantage tags go to extraLabels, which use the special
        // text colour.
        adapter.labels.clear();
        if (tagList != null && tagList.size() > 0) {
            adapter.labels.addAll(tagList);
        }
        adapter.extraLabels.clear();
        if (advantageList != null && advantageList.size() > 0) {
            adapter.extraLabels.addAll(advantageList);
        }
        // Notifies only after both lists are updated, so observers see them together.
        adapter.notifyDataSetChanged();
    }
}
