/*
 * Full-screen dialog that shows a one-dimensional barcode image with its formatted number, and
 * animates the layout holding both. The constructor inflates the layout, keeps the image, text and
 * main layout, and gives the layout an initial click listener. showBarcode renders a string into
 * both views. playEntryAnimation resizes and animates the main layout, and LongBarcodeDialog$2
 * clears clicks during the run and dismisses the dialog at the end. getScreenSize supplies the
 * display pixels used for the resize.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.utils.BarCodeUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class LongBarcodeDialog extends Dialog {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Kept for getScreenSize; it is assigned before the second patch check, so it is set even when
     * that check returns early.
     */
    private Context context;

    private ImageView barcodeImage;

    private TextView numberText;

    /**
     * Public and also exposed through getMainLayout, so the animator listener classes can replace
     * or clear its click listener.
     */
    public LinearLayout mainLayout;

    public static LinearLayout getMainLayout(LongBarcodeDialog dialog) {
        return dialog.mainLayout;
    }

    public LongBarcodeDialog(Context context, int theme) {
        super(context, theme);
        if (PatchProxy.isSupport(new Object[]{context, theme}, this, quickRedirect, false, "f2c92cb06bc167ac7a240760ed9780dd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, theme}, this, quickRedirect, false, "f2c92cb06bc167ac7a240760ed9780dd");
            return;
        }

        this.context = context;

        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "df7856908e940a6943aa3d33cc5f961c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "df7856908e940a6943aa3d33cc5f961c");
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.NO_GRAVITY);
        }
        setContentView(R.layout.barcode__activity_big_size);
        this.setCancelable(true);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        // Starting click listener built by DismissClickListener.create; LongBarcodeDialog$1 and
        // LongBarcodeDialog$2 later replace or clear it.
        mainLayout.setOnClickListener(DismissClickListener.create(this));
        barcodeImage = (ImageView) findViewById(R.id.iv_1d_barcode);
        numberText = (TextView) findViewById(R.id.tv_number_code);
        TextView tv = (TextView) findViewById(R.id.tv_number_code);
        // setLetterSpacing exists only from API 21, so older devices show the number with normal
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 字间距
            tv.setLetterSpacing(0.28f);
        }
    }

    public final void showBarcode(String barCode) {
        if (PatchProxy.isSupport(new Object[]{barCode}, this, quickRedirect, false, "9dd4f7a08c265883b0095132da2a0005", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{barCode}, this, quickRedirect, false, "9dd4f7a08c265883b0095132da2a0005");
            return;
        }

        // 生成一维码
        PayConfig config = ConfigManager.getConfig();
        // Draws the barcode through the app's PayConfig into a 900 by 200 bitmap, then shows the
        // same string as text after BarCodeUtils.formatCardNumber has formatted it.
        final Bitmap bitmap = config.createBarcode(barCode, 900, 200);
        barcodeImage.setImageBitmap(bitmap);
        // 生成数字码
        numberText.setText(BarCodeUtils.formatCardNumber(barCode));
    }

    public static void playEntryAnimation(final LongBarcodeDialog dialog) {
        if (PatchProxy.isSupport(new Object[0], dialog, quickRedirect, false, "d824a826794ad67a0f82a40434806593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], dialog, quickRedirect, false, "d824a826794ad67a0f82a40434806593");
            return;
        }
        // Element 0 of getScreenSize goes into screenHeight and element 1 into screenWidth, and
        // these set the layout size and the offsets below.
        int screenHeight = dialog.getScreenSize()[0];
        int screenWidth = dialog.getScreenSize()[1];

        ViewGroup.LayoutParams layoutParams = dialog.mainLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;

        // Offsets that start the layout displaced and bring it back to 0. If getScreenSize returns
        // {1080, 1920}, screenHeight is 1080 and screenWidth is 1920, so translationY starts at
        // 420 and translationX at -420; integer division drops the half pixel when the difference
        // is odd.
        int translationY = (screenWidth - screenHeight) / 2;
        int translationX = (screenHeight - screenWidth) / 2;
        // All six animators run together for 300 ms: rotation from 90 to 0 degrees, scale from 1.5
        // to 1 on both axes, both translations to 0, and alpha from 1 to 0.
        final ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(dialog.mainLayout, "alpha", 1.0f, 0.0f);
        final ObjectAnimator barcodeAnimatorRotation = ObjectAnimator.ofFloat(dialog.mainLayout, "rotation", 90, 0);
        final ObjectAnimator barcodeAnimatorY = ObjectAnimator.ofFloat(dialog.mainLayout, "translationY", translationY, 0);
        final ObjectAnimator barcodeAnimatorX = ObjectAnimator.ofFloat(dialog.mainLayout, "translationX", translationX, 0);
        final ObjectAnimator barcodeAnimatorScaleX = ObjectAnimator.ofFloat(dialog.mainLayout, "scaleX", 1.5f, 1.0f);
        final ObjectAnimator barcodeAnimatorScaleY = ObjectAnimator.ofFloat(dialog.mainLayout, "scaleY", 1.5f, 1.0f);
        final AnimatorSet set = new AnimatorSet();
        set.play(barcodeAnimatorRotation).with(backgroundAnimator).with(barcodeAnimatorX).with(barcodeAnimatorScaleX).with(barcodeAnimatorScaleY).with(barcodeAnimatorY);
        set.setDuration(300);
        set.start();
        set.addListener(new LongBarcodeDialog$2(dialog));
    }

    public int[] getScreenSize() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d3ebc9012da8d4410b2abc1e3de9bbf2", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d3ebc9012da8d4410b2abc1e3de9bbf2");
        } else {
            // Returns the display metrics as {widthPixels, heightPixels}, in that order.
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            int width = metric.widthPixels;
            int height = metric.heightPixels;
            return new int[] {width, height};
        }
    }
}
