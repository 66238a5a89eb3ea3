/*
 * Full-screen pager over the image messages cached for one chat. onCreate reads the uuid and chat
 * id extras, fetches the message list from HighlightUtils' cache, hands it to PreviewImgAdapter
 * and opens the page whose message uuid matches. A page counter appears while the user scrolls and
 * is hidden 1.5 seconds after the pager settles. restartHideTimer keeps at most one pending hide
 * on the shared Handler, and onDestroy clears it. With no cached images the activity finishes at
 * once.
 */
package com.sankuai.xm.integration.mediapreviewer.preview;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.common.util.HighlightUtils;
import com.sankuai.xm.imui.theme.ThemeConfig;
import com.sankuai.xm.imui.theme.ThemeManager;
import com.sankuai.xm.integration.mediapreviewer.preview.adapter.PreviewImgAdapter;

import java.util.List;

public class PreviewActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onCreate after the list check; the hide task reads it, and the timer is
     * started only after it is assigned.
     */
    private TextView indicatorView;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * activity, the main thread, which lets the hide task touch views.
     */
    private Handler handler;
    private Runnable hideIndicatorTask;

    public PreviewActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69f0e51eca5087805fe8e5853df4b6fd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69f0e51eca5087805fe8e5853df4b6fd");
            return;
        }
        this.handler = new Handler();
        // A single shared instance, so removeCallbacks in restartHideTimer and the clear in
        // onDestroy can find and cancel it.
        this.hideIndicatorTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f710e1fc586a3cb53d5b123461447707", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f710e1fc586a3cb53d5b123461447707");
                } else {
                    // INVISIBLE, so the counter keeps its layout space.
                    PreviewActivity.this.indicatorView.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "185516e624487617d89d5aa239ef454b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "185516e624487617d89d5aa239ef454b");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.xm_sdk_activity_preview_img);
        // Either extra may be absent; a null uuid matches no message with a non-null uuid, which
        // leaves page 0.
        final String uuid = BundleUtils.getStringExtra(getIntent(), "UUID");
        String chatActivityId = BundleUtils.getStringExtra(getIntent(), "CHAT_ACTIVITY_ID");
        HighlightUtils highlightUtils = HighlightUtils.getInstance();
        Object[] objArr2 = {chatActivityId};
        ChangeQuickRedirect changeQuickRedirect3 = HighlightUtils.changeQuickRedirect;
        final List<ImageMessage> imageMessages;
        // The cache read is guarded by HighlightUtils' own patch hook, so a patch can supply the
        // list instead of the lookup below.
        if (PatchProxy.isSupport(objArr2, highlightUtils, changeQuickRedirect3, false, "e950812460a19235083ef595b423ec94", 6917529027641081856L)) {
            imageMessages = (List<ImageMessage>) PatchProxy.accessDispatch(objArr2, highlightUtils, changeQuickRedirect3, false, "e950812460a19235083ef595b423ec94");
        } else {
            // Looked up by chat id in HighlightUtils' shared cache.
            imageMessages = highlightUtils.imageMessageCache.get(chatActivityId);
        }
        // Nothing to show: the activity closes before any view is bound, so indicatorView stays
        // unassigned and no hide task is posted.
        if (CollectionUtils2.isEmpty(imageMessages)) {
            finish();
            return;
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.img_pre_pager);
        this.indicatorView = (TextView) findViewById(R.id.img_pre_indicator);
        // Built on the support fragment manager; the adapter creates one fragment per message as
        // the pager needs it.
        PreviewImgAdapter previewImgAdapter = new PreviewImgAdapter(getSupportFragmentManager());
        viewPager.setAdapter(previewImgAdapter);
        Object[] objArr3 = {imageMessages};
        ChangeQuickRedirect changeQuickRedirect4 = PreviewImgAdapter.changeQuickRedirect;
        // The same patch guard, inlined for the adapter's list setter; unpatched, the adapter
        // holds this list reference and refreshes its count.
        if (PatchProxy.isSupport(objArr3, previewImgAdapter, changeQuickRedirect4, false, "73e7e40944ccf3e77790de9b5cf000b1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr3, previewImgAdapter, changeQuickRedirect4, false, "73e7e40944ccf3e77790de9b5cf000b1");
        } else {
            previewImgAdapter.images = imageMessages;
            previewImgAdapter.notifyDataSetChanged();
        }
        // Final so the page listener can capture it as the counter's total.
        final int size = imageMessages.size();
        int i = 0;
        // There is no break, so with duplicate uuids the last match wins, and with no match i
        // stays 0. Example: uuids [a, b, a] searched for a give page 2.
        for (int i2 = 0; i2 < size; i2++) {
            if (TextUtils.equals(uuid, imageMessages.get(i2).getMsgUuid())) {
                i = i2;
            }
        }
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(i, false);
        // Starts the first hide countdown, 1.5 seconds after opening.
        restartHideTimer();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "218932943c9638dc4dfb07e19813023e", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "218932943c9638dc4dfb07e19813023e");
                    return;
                }
                // 2 is the settling state: hide the indicator again after the delay
                if (i == 2) {
                    // Each settle pushes the hide back, so the counter disappears 1.5 seconds
                    // after the last swipe.
                    PreviewActivity.this.restartHideTimer();
                }
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                Object[] objArr = {Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "903c92f57e3201db1d7350f2f9b7a665", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "903c92f57e3201db1d7350f2f9b7a665");
                    return;
                }
                // Any scroll movement shows the counter again, cancelling the effect of an earlier
                // hide.
                PreviewActivity.this.indicatorView.setVisibility(View.VISIBLE);
                // only update the page number while the current page still covers most of the screen
                if (f < 0.5f) {
                    // i is the page at the left edge and f is how far it has slid off. Swiping
                    // from index 1 to 2 of 5: while f < 0.5 the text is formatted with 2 and 5.
                    // Past halfway it is left as is, and once the pager settles at i = 2, f = 0
                    // formats it with 3 and 5.
                    PreviewActivity.this.indicatorView.setText(String.format(PreviewActivity.this.getString(R.string.xm_sdk_preview_indicator_str), new Object[]{Integer.valueOf(i + 1), Integer.valueOf(size)}));
                }
            }
        });
        onViewsReady();
    }

    /**
     * Applies the primary colour and background pair, then the secondary pair, to the same theme
     * target, in that order.
     */
    @Override
    public final void applyTheme(ThemeConfig themeConfig) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{themeConfig}, this, changeQuickRedirect2, false, "330bda71261f3dde31f2e17ae6f34713", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{themeConfig}, this, changeQuickRedirect2, false, "330bda71261f3dde31f2e17ae6f34713");
            return;
        }
        ThemeManager.applyStyle(themeConfig.primaryColor, themeConfig.primaryBackground, getThemeTarget());
        ThemeManager.applyStyle(themeConfig.secondaryColor, themeConfig.secondaryBackground, getThemeTarget());
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43be58f694a162b45df367f5833c489c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43be58f694a162b45df367f5833c489c");
            return;
        }
        super.onDestroy();
        // Drops every pending callback, including a queued hide, so it cannot run after the views
        // are gone.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancelling before posting keeps exactly one pending hide. Example: calls at t=0 and t=1000
     * ms hide the counter at 2500 ms, not at 1500.
     */
    private void restartHideTimer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0526ec2be99d6e1603ff6ef3f201c6db", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0526ec2be99d6e1603ff6ef3f201c6db");
            return;
        }
        this.handler.removeCallbacks(this.hideIndicatorTask);
        this.handler.postDelayed(this.hideIndicatorTask, 1500);
    }
}
