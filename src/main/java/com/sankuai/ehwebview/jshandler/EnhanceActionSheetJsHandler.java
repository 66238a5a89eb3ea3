/*
 * Handles a JS call that shows a bottom action sheet: it reads a title, a cancel label and button
 * labels from the call's arguments, then builds and shows an EnhanceActionSheetDialog. Tapping a
 * button reports its zero-based index to JS as "btnIndex", tapping cancel reports -1, and either
 * tap closes the sheet. The call fails with code 1009 when no module resolves for it or when
 * showing the dialog throws.
 */
package com.sankuai.ehwebview.jshandler;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehwebview.ModuleResolver;
import com.sankuai.ehwebview.view.adapter.ActionSheetAdapter;
import com.sankuai.ehwebview.view.dialog.EnhanceActionSheetDialog;
import com.sankuai.meituan.flashbuy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnhanceActionSheetJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "88bcf92ccd7031b6a79743c40de2bc92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "88bcf92ccd7031b6a79743c40de2bc92");
            return;
        }

        // Without a resolved module, the sheet is never built and nothing is shown.
        if (ModuleResolver.resolve(this) == null) {
            jsCallbackError(1009, "call exception");
            return;
        }

        String title = jsBean().argsJson.optString("title");
        String cancel = jsBean().argsJson.optString("cancelButtonLabel");
        JSONArray array = jsBean().argsJson.optJSONArray("buttonLabels");
        // A missing or non-array "buttonLabels" becomes an empty array, which gives a sheet with
        // only the cancel button.
        if (array == null) array = new JSONArray();

        final EnhanceActionSheetDialog dialog = new EnhanceActionSheetDialog(jsHost().getActivity(), R.style.eh_action_sheet_panel);
        // optString returns "" for a missing title, so in that case the title view keeps whatever
        // its layout sets.
        if (!TextUtils.isEmpty(title)) {
            // set the sheet's title
            if (PatchProxy.isSupport(new Object[]{title}, dialog, EnhanceActionSheetDialog.changeQuickRedirect, false,
                    "854f27badf7dbe38c678b11b041b9de3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title}, dialog, EnhanceActionSheetDialog.changeQuickRedirect, false,
                        "854f27badf7dbe38c678b11b041b9de3");
            } else {
                ((TextView) dialog.findViewById(R.id.action_sheet_title)).setText(title);
            }
        }

        // Labels keep the array order, so list position p always maps to labels[p]; optString
        // turns items that are not strings into their string form.
        final String[] labels = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            labels[i] = array.optString(i);
        }

        // A missing or empty label falls back to the eh_cancel string resource of the host
        // context.
        if (TextUtils.isEmpty(cancel)) cancel = jsHost().getContext().getString(R.string.eh_cancel);
        // set the cancel button's label
        if (PatchProxy.isSupport(new Object[]{cancel}, dialog, EnhanceActionSheetDialog.changeQuickRedirect, false,
                "b94b9c968f6e0526fa644f9fc5d4a5a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cancel}, dialog, EnhanceActionSheetDialog.changeQuickRedirect, false,
                    "b94b9c968f6e0526fa644f9fc5d4a5a7");
        } else {
            ((TextView) dialog.findViewById(R.id.action_sheet_cancel)).setText(cancel);
        }

        final AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (PatchProxy.isSupport(
                        new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)},
                        this, changeQuickRedirect, false, "8c68e0394c3407bba989a0b886214ab8",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(
                            new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)},
                            this, changeQuickRedirect, false, "8c68e0394c3407bba989a0b886214ab8");
                    return;
                }

                // For buttons ["A","B"], tapping "B" sends {"btnIndex":1}; the callback goes out
                // before cancel closes the dialog, and a JSONException is only printed.
                JSONObject data = new JSONObject();
                try {
                    data.put("btnIndex", position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsCallback(data);
                dialog.cancel();
            }
        };
        // fill the sheet with the button labels and listen for clicks on them
        if (PatchProxy.isSupport(new Object[]{labels, listener}, dialog, EnhanceActionSheetDialog.changeQuickRedirect, false,
                "58e381b9a9a43fe51ca474ce0822ed67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labels, listener}, dialog, EnhanceActionSheetDialog.changeQuickRedirect, false,
                    "58e381b9a9a43fe51ca474ce0822ed67");
        } else {
            // Without a patch, the labels are set on the dialog's adapter, and
            // notifyDataSetChanged makes the list redraw its rows from them; the listener is then
            // attached to the dialog's list view.
            ActionSheetAdapter adapter = dialog.adapter;
            if (PatchProxy.isSupport(new Object[]{labels}, adapter, ActionSheetAdapter.changeQuickRedirect, false,
                    "3cbf81265875973fd516ee8d70f247fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{labels}, adapter, ActionSheetAdapter.changeQuickRedirect, false,
                        "3cbf81265875973fd516ee8d70f247fe");
            } else {
                adapter.labels = labels;
                adapter.notifyDataSetChanged();
            }
            dialog.listView.setOnItemClickListener(listener);
        }

        // The cancel view has its own listener, which sends {"btnIndex":-1}, so JS can tell it
        // apart from every list index, since those start at 0.
        dialog.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                        "d04bf15d2edda3d1150fd314cdc7ff01", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                            "d04bf15d2edda3d1150fd314cdc7ff01");
                    return;
                }
                JSONObject data = new JSONObject();
                try {
                    data.put("btnIndex", -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsCallback(data);
                dialog.cancel();
            }
        });
        try {
            // If show throws, the error is printed and reported to JS.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            jsCallbackError(1009, "call exception");
        }
    }
}
