/*
 * A two-button confirmation dialog for address edits whose texts, listeners and layout mode are
 * collected in a Params object by Builder. create fills each text left empty from its string
 * resource, using the defaults set in Params, and then attaches the Params to a new dialog through
 * setParams. onCreate reads those Params to choose the layout, fill the message and both buttons,
 * and wire each button to call its listener and then dismiss. Params must be attached before the
 * dialog is shown; create does this, while a dialog made with the bare constructor needs setParams
 * first.
 */
package com.sankuai.waimai.addrsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class EditAddressDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    private TextView cancelView;
    private TextView dismissView;
    private TextView messageView;
    /**
     * Attached by setParams; onCreate reads it without a null check, so it must be set before the
     * dialog is shown.
     */
    private Params params;

    /**
     * Holds both a literal string and a resource id for each text; create resolves the id only
     * when the literal is null or empty.
     */
    public static final class Params {
        public static ChangeQuickRedirect patchRedirect;
        String cancelText;
        OnCancelListener cancelListener;
        @StringRes
        int cancelTextRes;
        OnDismissListener dismissListener;
        String message;
        @StringRes
        int messageRes;
        /**
         * 1 selects the save layout, 3 hides the cancel button, and any other value, including the
         * default 0, uses the delete layout with both buttons.
         */
        int mode;
        String confirmText;
        @StringRes
        int confirmTextRes;

        private Params() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a55dee425e0277b577eb59c913d734d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a55dee425e0277b577eb59c913d734d");
                return;
            }
            // Defaults give every text a resource to fall back on, even when the caller sets only
            // listeners.
            this.messageRes = R.string.waimai_addrsdk_dialog_msg;
            this.cancelTextRes = R.string.waimai_addrsdk_change_address_again;
            this.confirmTextRes = R.string.waimai_addrsdk_dialog_confirm;
            this.mode = 0;
        }
    }

    /**
     * Sets up only the base Dialog; params stays null until setParams is called.
     */
    public EditAddressDialog(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c7cce899dcdf7bb0eba8b48d6cc6e77", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c7cce899dcdf7bb0eba8b48d6cc6e77");
        }
    }

    @Override // android.app.Dialog
    public void onPointerCaptureChanged(boolean z) {
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcfb70ee086dbe5f24fd9406cf78920f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcfb70ee086dbe5f24fd9406cf78920f");
            return;
        }
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        requestWindowFeature(1);
        if (this.params.mode == 1) {
            setContentView(R.layout.waimai_addrsdk_save_address_dialog);
        } else {
            setContentView(R.layout.waimai_addrsdk_delete_address_dialog);
        }
        this.messageView = (TextView) findViewById(R.id.waimai_addrsdk_dialog_content);
        this.cancelView = (TextView) findViewById(R.id.waimai_addrsdk_dialog_cancel);
        this.dismissView = (TextView) findViewById(R.id.waimai_addrsdk_dialog_dismiss);
        // Mode 3 hides the cancel button and uses the delete layout.
        if (this.params.mode == 3) {
            this.cancelView.setVisibility(View.GONE);
        }
        // Touching outside the window does not close it, so the dialog ends through its buttons or
        // other paths such as a direct dismiss.
        setCanceledOnTouchOutside(false);
        // Texts come straight from Params; one that stayed null because its resource lookup failed
        // shows as blank.
        this.messageView.setText(this.params.message);
        this.cancelView.setText(this.params.cancelText);
        this.dismissView.setText(this.params.confirmText);
        // Captured in a final local so the click handler uses the listener present when onCreate
        // runs.
        final DialogInterface.OnCancelListener cancelListener = this.params.cancelListener;
        Object[] cancelArgs = {cancelListener};
        ChangeQuickRedirect cancelRedirect = patchRedirect;
        // When a redirect exists for this step, accessDispatch handles it and no click listener is
        // set on the cancel button here.
        if (PatchProxy.isSupport(cancelArgs, this, cancelRedirect, false, "e7d96a66276f153092547a12af149f4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(cancelArgs, this, cancelRedirect, false, "e7d96a66276f153092547a12af149f4d");
        } else {
            this.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The Params listener is called directly with this dialog before dismissal; a
                    // null listener just skips to dismiss.
                    if (cancelListener != null) {
                        cancelListener.onCancel(EditAddressDialog.this);
                    }
                    EditAddressDialog.this.dismiss();
                }
            });
        }
        final DialogInterface.OnDismissListener dismissListener = this.params.dismissListener;
        Object[] dismissArgs = {dismissListener};
        ChangeQuickRedirect dismissRedirect = patchRedirect;
        // A redirect here returns from onCreate before the confirm button gets its click listener.
        if (PatchProxy.isSupport(dismissArgs, this, dismissRedirect, false, "cd8705b6163202f213165c25d0b039cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(dismissArgs, this, dismissRedirect, false, "cd8705b6163202f213165c25d0b039cb");
            return;
        }
        // The Params dismiss listener is called only from this button, not from cancel or other
        // dismissals, because it is never registered on the Dialog itself.
        this.dismissView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(EditAddressDialog.this);
                }
                EditAddressDialog.this.dismiss();
            }
        });
    }

    /**
     * Used by create; replacing params after onCreate has run does not refresh views that were
     * already filled.
     */
    public static void setParams(EditAddressDialog editAddressDialog, Params params) {
        editAddressDialog.params = params;
    }

    /**
     * Each setter changes the one Params object and returns this Builder for chaining; create
     * hands that same object to the dialog, so a Builder reused after create shares its state with
     * the earlier dialog.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        private Params params;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63cf9686807d8871bcb753fb352c64b6", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63cf9686807d8871bcb753fb352c64b6");
            } else {
                this.params = new Params();
            }
        }

        public final Builder setMessageRes(@StringRes int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abad423436cee7071bc3c7b84224d493", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abad423436cee7071bc3c7b84224d493");
            }
            // Used only when no non-empty literal message is present at create time.
            this.params.messageRes = i;
            return this;
        }

        public final Builder setMessage(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08e091eff093b21853b48214c46f0198", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08e091eff093b21853b48214c46f0198");
            }
            // A non-empty literal overrides messageRes; null or an empty string counts as unset
            // and falls back to the resource.
            this.params.message = str;
            return this;
        }

        public final Builder setCancelTextRes(@StringRes int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffb2bb18470476bf77d81219cf4356fa", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffb2bb18470476bf77d81219cf4356fa");
            }
            this.params.cancelTextRes = i;
            return this;
        }

        public final Builder setCancelText(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4db741e7ddf41fa77ead1b7a40e553a1", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4db741e7ddf41fa77ead1b7a40e553a1");
            }
            this.params.cancelText = str;
            return this;
        }

        public final Builder setConfirmTextRes(@StringRes int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "696459648a1a4da66f9e42cb4860c073", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "696459648a1a4da66f9e42cb4860c073");
            }
            this.params.confirmTextRes = i;
            return this;
        }

        public final Builder setConfirmText(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff770fae9e0d6c8a448af18a0748c47f", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff770fae9e0d6c8a448af18a0748c47f");
            }
            this.params.confirmText = str;
            return this;
        }

        public final Builder setOnCancelListener(OnCancelListener onCancelListener) {
            Object[] objArr = {onCancelListener};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b23fcf72738e0733d6de5479e9d99fb", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b23fcf72738e0733d6de5479e9d99fb");
            }
            this.params.cancelListener = onCancelListener;
            return this;
        }

        public final Builder setOnDismissListener(OnDismissListener onDismissListener) {
            Object[] objArr = {onDismissListener};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7567186f4d57d7281d700fa4315de90f", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7567186f4d57d7281d700fa4315de90f");
            }
            this.params.dismissListener = onDismissListener;
            return this;
        }

        public final Builder setMode(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dfd6229367227aa19884fc41a9e21dd", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dfd6229367227aa19884fc41a9e21dd");
            }
            this.params.mode = i;
            return this;
        }

        /**
         * Equivalent to calling the public constructor, giving a Builder with default Params.
         */
        public static Builder newBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3fc4273e9413b11ebfeb208ad2c3fddc", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3fc4273e9413b11ebfeb208ad2c3fddc");
            }
            return new Builder();
        }

        /**
         * For each of the three texts, create keeps a non-empty literal and otherwise looks up the
         * matching resource id, then attaches the Params.
         */
        public final EditAddressDialog create(Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46cf66ecc4835b5ac0cc02c256125633", 4611686018427387904L)) {
                return (EditAddressDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46cf66ecc4835b5ac0cc02c256125633");
            }
            EditAddressDialog editAddressDialog = new EditAddressDialog(activity);
            // Worked case: with cancelText never set and cancelTextRes left at its default,
            // cancelText becomes that default string; setCancelText with an empty string leads to
            // the same lookup.
            if (TextUtils.isEmpty(this.params.cancelText)) {
                try {
                    // A missing resource leaves the text as it was, null or empty, and onCreate
                    // then shows it blank instead of failing.
                    this.params.cancelText = activity.getResources().getString(this.params.cancelTextRes);
                } catch (Resources.NotFoundException e) {
                }
            }
            if (TextUtils.isEmpty(this.params.message)) {
                try {
                    this.params.message = activity.getResources().getString(this.params.messageRes);
                } catch (Resources.NotFoundException e2) {
                }
            }
            if (TextUtils.isEmpty(this.params.confirmText)) {
                try {
                    this.params.confirmText = activity.getResources().getString(this.params.confirmTextRes);
                } catch (Resources.NotFoundException e3) {
                }
            }
            // The resolved texts stay written into this Builder's Params, so a later create on the
            // same Builder reuses them without looking them up again.
            EditAddressDialog.setParams(editAddressDialog, this.params);
            return editAddressDialog;
        }
    }
}
