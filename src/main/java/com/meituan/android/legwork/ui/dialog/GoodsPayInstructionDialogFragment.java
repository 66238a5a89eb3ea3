/*
 * Bottom dialog that shows a block of instruction text passed in at creation. newInstance stores
 * the text in the arguments and shows the dialog; onCreateView inflates the layout, keeps the text
 * view and wires the close control; onViewCreated fills in the text; onStart styles the window. It
 * has no callback and no state beyond the text view.
 */
package com.meituan.android.legwork.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class GoodsPayInstructionDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    private TextView instructionView;

    /**
     * Shows the dialog immediately under a fixed tag; the text may be null, which onViewCreated
     * turns into an empty string.
     */
    public static GoodsPayInstructionDialogFragment newInstance(FragmentManager fragmentManager, String str) {
        Object[] objArr = {fragmentManager, str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9220be965543e6bd8aad97d53ffb2a75", 4611686018427387904L)) {
            return (GoodsPayInstructionDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9220be965543e6bd8aad97d53ffb2a75");
        }
        GoodsPayInstructionDialogFragment goodsPayInstructionDialogFragment = new GoodsPayInstructionDialogFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable, so it must be read back with getSerializable under the same
        // key, as onViewCreated does.
        bundle.putSerializable("KEY_INSTRUCTION", str);
        goodsPayInstructionDialogFragment.setArguments(bundle);
        goodsPayInstructionDialogFragment.show(fragmentManager, "GoodsPayInstructionDialogFragment");
        return goodsPayInstructionDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c69f815a9359b5efeb0e0196bdbbca1a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c69f815a9359b5efeb0e0196bdbbca1a");
        }
        // Inflated with no parent, so the root's layout parameters are not applied and the size
        // comes from setLayout in onStart.
        View view = getActivity().getLayoutInflater().inflate(R.layout.legwork_goods_pay_instruction_dialog, null);
        // instructionView is bound here, before onViewCreated, which relies on it being set.
        this.instructionView = (TextView) view.findViewById(R.id.legwork_goods_pay_instruction);
        view.findViewById(R.id.legwork_goods_pay_instruction_cancel).setOnClickListener(GoodsPayInstructionCloseListener.create(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "daf920148349c61b6e6580ac3280f980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "daf920148349c61b6e6580ac3280f980");
            return;
        }
        super.onViewCreated(view, bundle);
        String str = (String) BundleUtils.getSerializable(getArguments(), "KEY_INSTRUCTION");
        TextView textView = this.instructionView;
        // TextUtils.isEmpty covers both null and empty, so setText always gets a non-null string.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        textView.setText(str);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fbff6709513474d09a1a18c5deea546", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fbff6709513474d09a1a18c5deea546");
            return;
        }
        super.onStart();
        Window window = getDialog().getWindow();
        // Transparent background, full width, content height, pinned to the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // dimAmount 0.5 darkens the content behind the dialog to half; the edited attributes take
        // effect only once passed back through setAttributes.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
    }
}
