/*
 * Wires the close-info block into the order confirm page. It creates a CloseInfoViewModel and a
 * CloseInfoView, and on each refreshView reads the view model's CloseInfoModel and drives the
 * view. The refresh picks one display in a fixed order: a city-delivery preview tip for template
 * type 1, then a closing countdown from the close notification, then a plain close tip, and
 * otherwise hides the layout. The countdown timer is kept on the view, so every refresh stops the
 * previous one before it decides. Each method first asks PatchProxy whether a redirect handles it
 * and, if so, skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.closeInfo;

import android.view.View;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;

import android.text.TextUtils;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.PoiCloseNotification;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.closeinfo.CloseInfoModel;
import com.sankuai.waimai.platform.utils.time.CountDownTimer2;

import java.util.Locale;

@DynamicBinder
public class CloseInfoBlock extends Block {
    /**
     * Redirect passed to PatchProxy by every method of this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final BlockViewModel createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        // Supplies the view model whose onDataChanged fills the CloseInfoModel that refreshView
        // reads.
        return PatchProxy.isSupport(args, this, redirect, false, "fdb8d2c74d7dd354455ee148917745c6", 4611686018427387904L) ? (CloseInfoViewModel) PatchProxy.accessDispatch(args, this, redirect, false, "fdb8d2c74d7dd354455ee148917745c6") : new CloseInfoViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        // The view is built with the block's context, and its widgets exist only after
        // onViewCreated binds them.
        return PatchProxy.isSupport(args, this, redirect, false, "6b42ed2999d22402887de114396d396e", 4611686018427387904L) ? (CloseInfoView) PatchProxy.accessDispatch(args, this, redirect, false, "6b42ed2999d22402887de114396d396e") : new CloseInfoView(getContext());
    }

    public CloseInfoBlock(OrderConfirmPage blockContext) {
        super(blockContext);
        Object[] args = {blockContext};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2d2e1798d4f4643b7d0add6ac97f7a83", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2d2e1798d4f4643b7d0add6ac97f7a83");
        }
    }

    @Override
    public final void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "91b9b1b3cefb70a58ed9d8f8126d991e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "91b9b1b3cefb70a58ed9d8f8126d991e");
            return;
        }
        super.onStart();
    }

    @Override
    public final void refreshView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "083bbaa09a6fe377fd8b44c8fa57e8c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "083bbaa09a6fe377fd8b44c8fa57e8c8");
            return;
        }
        super.refreshView();
        // These casts rely on the objects made by createView and createViewModel.
        CloseInfoView closeInfoView = (CloseInfoView) this.view;
        CloseInfoModel model = ((CloseInfoViewModel) this.viewModel).closeInfo;
        // The two checks below consult the redirects of the view's own update methods; when either
        // one applies, it takes over the whole update and this method returns.
        Object[] viewArgs = {model};
        ChangeQuickRedirect viewRedirect = CloseInfoView.patchRedirect;
        if (PatchProxy.isSupport(viewArgs, closeInfoView, viewRedirect, false, "426e6fa818d8e1f3ac9f90b06d081900", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, closeInfoView, viewRedirect, false, "426e6fa818d8e1f3ac9f90b06d081900");
            return;
        }
        Object[] tipArgs = {model};
        ChangeQuickRedirect tipRedirect = CloseInfoView.patchRedirect;
        if (PatchProxy.isSupport(tipArgs, closeInfoView, tipRedirect, false, "580cac2e4f81f3f6a38a1a07f92ea46d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(tipArgs, closeInfoView, tipRedirect, false, "580cac2e4f81f3f6a38a1a07f92ea46d");
            return;
        }
        // Template type 1 shows the preview tip in place of the close notice
        if (model.previewTip != null) {
            Object[] templateArgs = {model};
            ChangeQuickRedirect templateRedirect = CloseInfoView.patchRedirect;
            boolean booleanValue = PatchProxy.isSupport(templateArgs, closeInfoView, templateRedirect, false, "66c9045c5ba8e70d8ce33599f803d31e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(templateArgs, closeInfoView, templateRedirect, false, "66c9045c5ba8e70d8ce33599f803d31e")).booleanValue() : model != null && model.templateType == 1;
            if (booleanValue && !TextUtils.isEmpty(model.previewTip.text)) {
                // Stops a countdown left from an earlier refresh, so its ticks cannot overwrite
                // the tip text.
                if (closeInfoView.countDownTimer != null) {
                    closeInfoView.countDownTimer.cancel();
                    closeInfoView.countDownTimer = null;
                }
                closeInfoView.showCityDeliveryTip(model);
                return;
            }
        }
        PoiCloseNotification poiCloseNotification = model.closeNotification;
        // A hidden or absent notification, or a negative remaining time, skips the countdown and
        // falls through to the tip-or-hide branch at the end.
        boolean showCountDown = poiCloseNotification != null && poiCloseNotification.isVisible() && poiCloseNotification.getRemainTime() >= 0;
        Object[] cancelArgs = new Object[0];
        ChangeQuickRedirect cancelRedirect = CloseInfoView.patchRedirect;
        // Cancelling before the branch keeps a timer from an earlier refresh from still writing to
        // closeTime, whichever display is chosen now.
        if (PatchProxy.isSupport(cancelArgs, closeInfoView, cancelRedirect, false, "b62219af3ce26bb6d41fb9ea5516c9b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(cancelArgs, closeInfoView, cancelRedirect, false, "b62219af3ce26bb6d41fb9ea5516c9b7");
        } else if (closeInfoView.countDownTimer != null) {
            closeInfoView.countDownTimer.cancel();
            closeInfoView.countDownTimer = null;
        }
        if (showCountDown) {
            closeInfoView.closeLayout.setVisibility(View.VISIBLE);
            // Zero seconds means the store is already closed: the time text is blanked, the closed
            // message is shown and no timer starts.
            if (poiCloseNotification.getRemainTime() == 0) {
                closeInfoView.closeTime.setText("");
                closeInfoView.closeContent.setText(R.string.wm_order_confirm_close_txt);
                return;
            }
            closeInfoView.closeContent.setText(R.string.wm_order_confirm_time_to_close_txt);
            // remainTime is in seconds. For 125 this gives minutes 2 and seconds 5, shown as
            // 02:05. Minutes are not capped at 59, so 3700 shows as 61:40.
            int seconds = poiCloseNotification.getRemainTime() % 60;
            int minutes = poiCloseNotification.getRemainTime() / 60;
            closeInfoView.closeTime.setVisibility(View.VISIBLE);
            closeInfoView.closeTime.setText(String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
            // Counts down the same span in milliseconds with a one-second interval. The timer is
            // stored on the view so that the next refresh can cancel it.
            closeInfoView.countDownTimer = new CountDownTimer2(1000L * poiCloseNotification.getRemainTime(), 1000L) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onTick(long millisUntilFinished) {
                    Object[] tickArgs = {new Long(millisUntilFinished)};
                    ChangeQuickRedirect tickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(tickArgs, this, tickRedirect, false, "ec89deb4ce100987dc1788340303afb3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(tickArgs, this, tickRedirect, false, "ec89deb4ce100987dc1788340303afb3");
                        return;
                    }
                    // Integer division truncates to whole seconds: 64500 ms gives 64 s, shown as
                    // 01:04.
                    long totalSeconds = millisUntilFinished / 1000;
                    long secondsPart = totalSeconds % 60;
                    long minutesPart = totalSeconds / 60;
                    closeInfoView.closeTime.setVisibility(View.VISIBLE);
                    closeInfoView.closeTime.setText(String.format(Locale.getDefault(), "%02d:%02d", Long.valueOf(minutesPart), Long.valueOf(secondsPart)));
                }

                @Override
                public final void onFinish() {
                    Object[] finishArgs = new Object[0];
                    ChangeQuickRedirect finishRedirect = patchRedirect;
                    if (PatchProxy.isSupport(finishArgs, this, finishRedirect, false, "02693b06d184d6a7db610dc6280ea99b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(finishArgs, this, finishRedirect, false, "02693b06d184d6a7db610dc6280ea99b");
                        return;
                    }
                    // When the countdown ends, the time disappears and the text switches to the
                    // closed message.
                    closeInfoView.closeTime.setVisibility(View.GONE);
                    closeInfoView.closeContent.setText(R.string.wm_order_confirm_close_txt);
                }
            }.start();
            return;
        }
        // Reached when neither the tip template nor the countdown applies. A preview tip with text
        // is shown with the close-tip icon; otherwise the whole block is hidden.
        if (model.previewTip != null && !TextUtils.isEmpty(model.previewTip.text)) {
            closeInfoView.showCloseTip(model);
        } else {
            closeInfoView.closeLayout.setVisibility(View.GONE);
        }
    }
}
