package com.meituan.android.barcodecashier.barcode;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.choosepaytype.BigBarcodeDialog;
import com.meituan.android.barcodecashier.barcode.choosepaytype.BigBarcodeDialog$1;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.utils.BarCodeUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.sankuai.meituan.flashbuy.R;

/**
 * One page of the pay code pager: the barcode and QR code of one pay type (of its chosen sub pay
 * type, where it has them). A tap on the barcode shows it full screen, on the QR code enlarges
 * it, on the sub pay type row lets the user choose another.
 */
public class BarCodePayCodeFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_NAME = "pay_type_name";

    private ImageView barcodeImage;
    private ImageView qrcodeImage;
    private TextView numberText;
    private TextView subPayTypeText;
    private String payCode;

    public static BarCodePayCodeFragment newInstance(String name) {
        BarCodePayCodeFragment fragment = new BarCodePayCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.barcode__fragment_pay_code, container, false);
        barcodeImage = (ImageView) view.findViewById(R.id.iv_barcode);
        qrcodeImage = (ImageView) view.findViewById(R.id.iv_qrcode);
        numberText = (TextView) view.findViewById(R.id.tv_barcode_number);
        subPayTypeText = (TextView) view.findViewById(R.id.tv_sub_pay_type);
        barcodeImage.setOnClickListener(this);
        qrcodeImage.setOnClickListener(this);
        subPayTypeText.setOnClickListener(this);
        refreshPayCode();
        return view;
    }

    private PayInfo getPayInfo(BarCodeActivity activity) {
        String name = getArguments() == null ? null : getArguments().getString(ARG_NAME);
        for (PayInfo payInfo : activity.payInfos) {
            if (payInfo != null && TextUtils.equals(name, payInfo.getName())) {
                return payInfo;
            }
        }
        return null;
    }

    /** Shows the codes of the pay type as the page now has it. */
    public void refreshPayCode() {
        if (!(getActivity() instanceof BarCodeActivity) || barcodeImage == null) {
            return;
        }
        BarCodeActivity activity = (BarCodeActivity) getActivity();
        PayInfo payInfo = getPayInfo(activity);
        if (payInfo == null) {
            return;
        }
        PaySubType subType = activity.selectedSubPayType;
        boolean hasSubTypes = payInfo.getPaySubTypeList() != null && !payInfo.getPaySubTypeList().isEmpty();
        String[] tokens = hasSubTypes && subType != null ? subType.getPaycodeTokens() : payInfo.getPaycodeTokens();
        payCode = tokens == null || tokens.length == 0 ? null : tokens[0];
        subPayTypeText.setVisibility(hasSubTypes ? View.VISIBLE : View.GONE);
        if (hasSubTypes && subType != null) {
            subPayTypeText.setText(subType.getName());
        }
        if (TextUtils.isEmpty(payCode)) {
            barcodeImage.setImageBitmap(null);
            qrcodeImage.setImageBitmap(null);
            numberText.setText("");
            return;
        }
        barcodeImage.setImageBitmap(ConfigManager.getConfig().createBarcode(payCode, 900, 200));
        qrcodeImage.setImageBitmap(ConfigManager.getConfig().createCodeBitmap(payCode, 500, 500));
        numberText.setText(BarCodeUtils.formatCardNumber(payCode));
    }

    @Override
    public void onClick(View view) {
        if (!(getActivity() instanceof BarCodeActivity)) {
            return;
        }
        BarCodeActivity activity = (BarCodeActivity) getActivity();
        if (view == subPayTypeText) {
            activity.showSubPayTypeDialog();
        } else if (TextUtils.isEmpty(payCode)) {
            return;
        } else if (view == barcodeImage) {
            activity.showLongBarcode(payCode);
        } else if (view == qrcodeImage) {
            showBigBarcode(activity);
        }
    }

    /** Enlarges the QR code over the page; a tap on its background shrinks it away. */
    private void showBigBarcode(BarCodeActivity activity) {
        if (activity.bigBarcodeDialog == null) {
            activity.bigBarcodeDialog = new BigBarcodeDialog(activity, R.style.Dialog_Fullscreen_TransParent);
        }
        BigBarcodeDialog dialog = activity.bigBarcodeDialog;
        Bitmap bitmap = ConfigManager.getConfig().createCodeBitmap(payCode, 500, 500);
        dialog.setBarcodeBitmap(bitmap);
        dialog.show();
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(dialog.dialogBackground, "alpha", 0.0f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(dialog.barcodeImage, "scaleX", 1.0f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(dialog.barcodeImage, "scaleY", 1.0f, 1.5f);
        AnimatorSet set = new AnimatorSet();
        set.play(backgroundAnimator).with(scaleX).with(scaleY);
        set.setDuration(200);
        set.addListener(new BigBarcodeDialog$1(dialog));
        set.start();
    }
}
