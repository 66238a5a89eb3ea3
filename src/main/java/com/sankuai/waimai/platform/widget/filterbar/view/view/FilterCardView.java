/*
 * Shows one filter option as a card: a background image or, failing that, a condition text and
 * icon, plus a selected state and an optional bubble. onCreateView inflates the card and caches
 * its child views, then bindItem fills them from a FilterItem. The background image is tried
 * first, and the text and icon are the fallback. A wrapping LoadCallback turns the load outcome
 * into the card's selected and bubble state before passing it on to the caller's callback. Each
 * method below starts with a PatchProxy check that can hand the whole call to another handler and
 * skip the body.
 */
package com.sankuai.waimai.platform.widget.filterbar.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterDomain;

/**
 * 筛选框信息展示
 */
public final class FilterCardView extends BaseController {

    /**
     * Static hook passed to every PatchProxy check, including the checks inside the anonymous
     * callbacks, which read this outer field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never given text here; its selected flag is what isItemSelected reports, so it must be kept
     * in step by setItemSelected.
     */
    TextView bgActivityCondText;
    ImageView backgroundImage;
    private TextView activityCondText;
    ImageView activityCondImage;
    private TextView bubbleText;


    public FilterCardView(@NonNull Context context) {
        super(context);
        // When PatchProxy reports support, the call is dispatched there and the body is skipped;
        // the same pattern repeats in every method below.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d5fc263a2bed4c0012ede6925cf5be2f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d5fc263a2bed4c0012ede6925cf5be2f");
            return;
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "7ab25bf62c8d624d429edbe26c1281f1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "7ab25bf62c8d624d429edbe26c1281f1");
        }
        // Inflated with attachToRoot false, so the caller adds the view; bindItem and every setter
        // dereference the fields found here, so onCreateView must run before any of them.
        View view = layoutInflater.inflate(R.layout.wm_widget_filter_bar_filter_dialog_filter_card_item, parent, false);
        backgroundImage = view.findViewById(R.id.image_filter_item_background);
        activityCondText = view.findViewById(R.id.txt_activity_cond);
        activityCondImage = view.findViewById(R.id.img_activity_cond);
        bgActivityCondText = view.findViewById(R.id.txt_bg_activity_cond);
        bubbleText = view.findViewById(R.id.txt_bubble);
        return view;
    }

    /**
     * Entry point for binding. It passes forceSelected as true, and the outcome is reported
     * through loadCallback, which may be null.
     */
    public void bindItem(FilterDomain.FilterGroup.FilterItem item, boolean isSelected, LoadCallback loadCallback) {
        if (PatchProxy.isSupport(new Object[]{item, isSelected ? (byte) 1 : (byte) 0, loadCallback}, this, changeQuickRedirect, false, "6b7ae0665179e6c977285e1c45732f77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, isSelected ? (byte) 1 : (byte) 0, loadCallback}, this, changeQuickRedirect, false, "6b7ae0665179e6c977285e1c45732f77");
            return;
        }
        bindItem(item, isSelected, true, loadCallback);
    }

    private void bindItem(FilterDomain.FilterGroup.FilterItem item, boolean isSelected, boolean forceSelected, LoadCallback loadCallback) {
        if (PatchProxy.isSupport(new Object[]{item, isSelected ? (byte) 1 : (byte) 0, forceSelected ? (byte) 1 : (byte) 0, loadCallback}, this, changeQuickRedirect, false, "e2a99359ccf49c293648256e9f7d69a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, isSelected ? (byte) 1 : (byte) 0, forceSelected ? (byte) 1 : (byte) 0, loadCallback}, this, changeQuickRedirect, false, "e2a99359ccf49c293648256e9f7d69a0");
            return;
        }
        // Hidden items return before any view changes or callback, so the card keeps whatever an
        // earlier bind left and the caller hears nothing.
        if (FilterDomain.isHidden(item)) {
            return;
        }
        String imgActivityCond = item.condImageUrl;
        String backgroundImageUrl = item.backgroundImageUrl;
        String txtActivityCond = item.condText;
        // On success the card takes the caller's isSelected and bubble flag; on failure it is
        // forced unselected with no bubble. Only then is the caller's callback told, so it sees
        // the final state.
        LoadCallback callbackWrapper = new LoadCallback() {
            @Override
            public void onSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5510ebd7b0e9d3329aace077121c099d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5510ebd7b0e9d3329aace077121c099d");
                    return;
                }
                setItemSelected(isSelected);
                // The bubble shows only when bubbleInfo is non-null and its show flag is true.
                setBubbleVisible(item.bubbleInfo != null && item.bubbleInfo.show);
                if (loadCallback != null) {
                    loadCallback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "085df995e86b6ab9e4b5624f660abad5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "085df995e86b6ab9e4b5624f660abad5");
                    return;
                }
                setItemSelected(false);  // force false
                setBubbleVisible(false); // no bubble at default
                if (loadCallback != null) {
                    loadCallback.onFailure();
                }
            }
        };

        if (PatchProxy.isSupport(new Object[]{backgroundImageUrl, txtActivityCond, imgActivityCond, callbackWrapper}, this, changeQuickRedirect, false, "ff7e32d75c471f5422950d0376c41134", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{backgroundImageUrl, txtActivityCond, imgActivityCond, callbackWrapper}, this, changeQuickRedirect, false, "ff7e32d75c471f5422950d0376c41134");
            return;
        }
        // Three paths: no background URL and no condition text fails at once; no background URL
        // with text succeeds at once; a background URL defers the outcome to the image load.
        boolean hasBgImage = !TextUtils.isEmpty(backgroundImageUrl);
        if (!hasBgImage) {
            backgroundImage.setVisibility(View.GONE);
            boolean hasCondText = !TextUtils.isEmpty(txtActivityCond);
            if (!hasCondText) { // 全都没有
                callbackWrapper.onFailure();
                return;
            }
            // 有 CondText
            setCondText(txtActivityCond);
            // A null callback here means the icon's own result cannot change the outcome, and
            // success is reported before the icon has finished loading.
            loadCondImage(imgActivityCond, null);
            callbackWrapper.onSuccess();
            return;
        }
        backgroundImage.setVisibility(View.VISIBLE);
        // 请求背景图
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.request();
        request.context = context;
        request.url = backgroundImageUrl;
        // The background load reports through this listener; the bitmap is set by hand on success.
        request.into((View) backgroundImage).listener(new ImageConfig.ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "315b59e0a43632e3c4d3924366a54eeb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "315b59e0a43632e3c4d3924366a54eeb");
                    return;
                }
                backgroundImage.setImageBitmap(bitmap);
                callbackWrapper.onSuccess();
            }

            @Override
            public void onFailure() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1722e58d9687747f93cbc5d45e9d6d8d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1722e58d9687747f93cbc5d45e9d6d8d");
                    return;
                }
                // Fallback after the background fails: hide it and show the text and icon instead,
                // with the outcome now decided by the icon load.
                backgroundImage.setVisibility(View.GONE);
                setCondText(txtActivityCond);
                // Example: a background load fails and condImageUrl is empty; loadCondImage then
                // calls onFailure, so the card ends unselected even when condText is non-empty.
                loadCondImage(imgActivityCond, callbackWrapper);
            }
        });
    }


    /**
     * Null or empty text leaves whatever text the view already holds, so a reused card can keep an
     * earlier item's text.
     */
    public void setCondText(String txt) {
        if (PatchProxy.isSupport(new Object[]{txt}, this, changeQuickRedirect, false, "8f068425d29babb620ecb339e9b89142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{txt}, this, changeQuickRedirect, false, "8f068425d29babb620ecb339e9b89142");
            return;
        }
        boolean hasText = !TextUtils.isEmpty(txt);
        if (hasText) {
            activityCondText.setText(txt);
        }
    }

    /**
     * Loads the condition icon and reports its result to callback, which may be null. On an empty
     * URL or a failed load the icon is hidden before the failure is passed on.
     */
    public void loadCondImage(String imgUrl, final LoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imgUrl, callback}, this, changeQuickRedirect, false, "1d8a7b10e4017c4e93f94d53d647e55c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgUrl, callback}, this, changeQuickRedirect, false, "1d8a7b10e4017c4e93f94d53d647e55c");
            return;
        }
        boolean hasCondImage = !TextUtils.isEmpty(imgUrl);
        // Null or empty URL: the icon is removed from layout, and failure is reported
        // synchronously without any request.
        if (!hasCondImage) {
            activityCondImage.setVisibility(View.GONE);
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        activityCondImage.setVisibility(View.VISIBLE);
        // load
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.request();
        request.context = context;
        request.url = imgUrl;
        // Fades the icon in once it arrives.
        request.fadeIn = true;
        // The listener is assigned before into starts the load, so the outcome is not missed.
        request.callback = new ImageConfig.ImageLoadListener() {
            @Override
            public void onSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3107487b8ba137a69e47be768fb36aee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3107487b8ba137a69e47be768fb36aee");
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87e36cfc7ddebcd3da4a7d03e7ac6757", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87e36cfc7ddebcd3da4a7d03e7ac6757");
                    return;
                }
                // A failed icon is hidden, not left blank, before the failure is forwarded.
                activityCondImage.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        };
        request.into(activityCondImage);
    }


    /**
     * Reads the state from bgActivityCondText, which setItemSelected always updates along with the
     * others.
     */
    public boolean isItemSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bea8ca2c740400c766b6948a704963c4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bea8ca2c740400c766b6948a704963c4");
        }
        return bgActivityCondText.isSelected();
    }

    /**
     * Sets the selected flag on the background text, condition text and icon together, so selector
     * drawables or colour lists in the layout switch as one.
     */
    public void setItemSelected(boolean isSelected) {
        if (PatchProxy.isSupport(new Object[]{isSelected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "91bed91ac5cc440c9f7b0c4ebd4f58b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isSelected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "91bed91ac5cc440c9f7b0c4ebd4f58b4");
            return;
        }
        bgActivityCondText.setSelected(isSelected);
        activityCondText.setSelected(isSelected);
        if (isSelected) {
            // Selected cards show the condition text in bold, and unselected ones in the default
            // weight.
            activityCondText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            activityCondText.setTypeface(Typeface.DEFAULT);
        }
        activityCondImage.setSelected(isSelected);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bubble takes no layout space.
     */
    public void setBubbleVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "823553f59e59a56ba41351f1b1cecbfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "823553f59e59a56ba41351f1b1cecbfc");
            return;
        }
        if (visible) {
            bubbleText.setVisibility(View.VISIBLE);
        } else {
            bubbleText.setVisibility(View.GONE);
        }
    }

    /**
     * Result of binding a card. bindItem's wrapper calls it after applying selection and bubble
     * state, and hidden items never get a call.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

}
