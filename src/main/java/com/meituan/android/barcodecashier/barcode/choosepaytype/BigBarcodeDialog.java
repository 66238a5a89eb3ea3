/*
 * Dialog that shows a barcode bitmap enlarged over a background layout and animates its own
 * dismissal. The constructor inflates the layout and keeps the background and image views.
 * setBarcodeBitmap fills the image, and playDismissAnimation fades the background while shrinking
 * the image back to its normal size. The background is exposed through getDialogBackground so the
 * animator listener BigBarcodeDialog$1 can swap its click listener.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class BigBarcodeDialog extends Dialog {

    public static ChangeQuickRedirect quickRedirect;

    public RelativeLayout dialogBackground;

    public ImageView barcodeImage;

    public static RelativeLayout getDialogBackground(BigBarcodeDialog dialog) {
        return dialog.dialogBackground;
    }

    public BigBarcodeDialog(final Context context, final int theme) {
        super(context, theme);
        // Each PatchProxy.isSupport check asks whether a patch redirect covers this method; if so,
        // accessDispatch runs it and the body below is skipped, which here leaves both view fields
        // null.
        if (PatchProxy.isSupport(new Object[]{context, theme}, this, quickRedirect, false, "b83d690dc6dde571fd22545f9f5a002f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, theme}, this, quickRedirect, false, "b83d690dc6dde571fd22545f9f5a002f");
            return;
        }

        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8353d8b91a7047055a64b00c6a442781", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8353d8b91a7047055a64b00c6a442781");
            return;
        }
        // Views are looked up only after setContentView, because findViewById searches the
        // inflated layout; setBarcodeBitmap and playDismissAnimation both rely on these fields
        // being set.
        setContentView(R.layout.barcode__dialog_bigger_image);
        dialogBackground = (RelativeLayout) findViewById(R.id.dialog_bg);
        barcodeImage = (ImageView) findViewById(R.id.barcode_bigger);

        // Lets the back key cancel the dialog.
        this.setCancelable(true);
    }

    public final void setBarcodeBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "2b5cd733b4fe7a1d9838b73776f17003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "2b5cd733b4fe7a1d9838b73776f17003");
            return;
        }

        barcodeImage.setImageBitmap(bitmap);
    }

    public static void playDismissAnimation(final BigBarcodeDialog dialog) {
        if (PatchProxy.isSupport(new Object[0], dialog, quickRedirect, false, "548aa16c5fd23054cb7bd28916f9dbc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], dialog, quickRedirect, false, "548aa16c5fd23054cb7bd28916f9dbc3");
            return;
        }

        // The background alpha goes from 1 to 0 while the image scale goes from 1.5 to 1 on both
        // axes; all three animators play together over 200 ms.
        final ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(dialog.dialogBackground, "alpha", 1.0f, 0.0f);
        final ObjectAnimator barcodeAnimatorX = ObjectAnimator.ofFloat(dialog.barcodeImage, "scaleX", 1.5f, 1.0f);
        final ObjectAnimator barcodeAnimatorY = ObjectAnimator.ofFloat(dialog.barcodeImage, "scaleY", 1.5f, 1.0f);
        final AnimatorSet set = new AnimatorSet();
        set.play(backgroundAnimator).with(barcodeAnimatorX).with(barcodeAnimatorY);
        set.setDuration(200);
        set.start();
        set.addListener(new BigBarcodeDialog$2(dialog));
    }
}
