/*
 * Runs the guide screen: a swipeable ViewPager of pages built from three resource arrays, each
 * page paired with a radio button in an indicator group. onCreate builds the pages through
 * generateGuides and createGuide, hands them to GuideAdapter, and selects page 0 by hand. Each
 * page change updates the checked indicator and swaps the skip button for the enter button on the
 * last page. Both buttons open FlashBuyLauncher and finish the screen, while Back marks the app as
 * exiting. Every method first asks PatchProxy whether a patch is installed, and if so dispatches
 * the call there and skips its own body.
 */
package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.base.WmBaseActivity;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页引导页
 */
public class GuideActivity extends WmBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Shared patch hook read by every guarded method of the activity; while no patch claims a
     * call, the normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Enter button, shown only on the last page and hidden otherwise by onPageSelected.
     */
    private View goToMainButton;
    /**
     * Skip button, visible on every page but the last; its top margin is pushed down by the status
     * bar height in firstPage.
     */
    private View skipButton;
    /**
     * Assigned in onCreate before any page callback, because onPageSelected reads it through
     * GuideAdapter.getItemOf.
     */
    private GuideAdapter adapter;
    /**
     * Holds one radio button per page, added in generateGuides in page order.
     */
    private RadioGroup indicatorGroup;

    /**
     * Starts this screen from the given activity with a plain explicit intent and no extras.
     */
    public static void start(@NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "2e88e0197f69325ea63100ba1c195e6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "2e88e0197f69325ea63100ba1c195e6c");
            return;
        }
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    /**
     * Clears the app-exiting flag before super.onCreate, writes false under the guide_page_show
     * preference key, then wires views, pages and listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "940faedcb3378c77fd4d78b3ae2bf6b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "940faedcb3378c77fd4d78b3ae2bf6b3");
            return;
        }
        AppApplication.setAppExiting(false);
        super.onCreate(savedInstanceState);
        setImmersiveMode(true, true);
        setContentView(R.layout.takeout_activity_guide);
        SpUtils.putBoolean(this, "guide_page_show", false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        indicatorGroup = (RadioGroup) findViewById(R.id.rg_guide_indicator);
        goToMainButton = findViewById(R.id.go_to_main);
        goToMainButton.setOnClickListener(this);
        skipButton = findViewById(R.id.btn_skip_guide);
        skipButton.setOnClickListener(this);
        // Must run after skipButton is assigned above, since firstPage reads its layout params.
        firstPage();
        adapter = new GuideAdapter();
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // The pages are set after the adapter is attached, and setItems calls notifyDataSetChanged
        // so the pager picks them up. The direct onPageSelected(0) that follows sets the first
        // indicator and button state without waiting for a swipe.
        GuideAdapter.setItems(adapter, generateGuides(viewPager, indicatorGroup));
        //设置默认选中的页面
        onPageSelected(0);
    }

    /**
     * Shifts the skip button below the immersive status bar by adding the bar height to its top
     * margin, e.g. 16px plus a 72px bar gives 88px; params without margins are left unchanged.
     */
    private void firstPage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5cb7bfbb8b2018ecbe4f4641596d0780", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5cb7bfbb8b2018ecbe4f4641596d0780");
            return;
        }
        // 适配沉浸式状态栏
        ViewGroup.LayoutParams layoutParams = skipButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += ImmersedHelper.getStatusBarHeight((Context) this);
            skipButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds one GuidePage per entry, fills its image and two titles from the arrays, and adds its
     * radio button to the indicator group, so pages and indicators share the same order.
     */
    @SuppressWarnings("unchecked")
    private static List<GuidePage> generateGuides(ViewPager viewPager, RadioGroup indicatorGroup) {
        if (PatchProxy.isSupport(new Object[]{viewPager, indicatorGroup}, null, patchRedirect, true, "04f8dc288a4a626548671a276b8dc263", 4611686018427387904L)) {
            return (List<GuidePage>) PatchProxy.accessDispatch(new Object[]{viewPager, indicatorGroup}, null, patchRedirect, true, "04f8dc288a4a626548671a276b8dc263");
        }
        List<GuidePage> guides = new ArrayList<>();
        Context context = viewPager.getContext();
        Resources resources = context.getResources();
        TypedArray images = resources.obtainTypedArray(R.array.wm_sc_guide_images);
        String[] firstTitles = resources.getStringArray(R.array.wm_sc_guide_first_titles);
        String[] secondTitles = resources.getStringArray(R.array.wm_sc_guide_first_second_titles);
        // 取三组资源中最短的长度作为页数
        int count = Math.min(secondTitles.length, Math.min(images.length(), firstTitles.length));
        // For example, 4 images, 3 first titles and 5 second titles give 3 pages, so no index runs
        // past any array.
        for (int i = 0; i < count; i++) {
            GuidePage guide = createGuide(context);
            // An entry that is not a resource reference yields id 0.
            guide.setData(images.getResourceId(i, 0), firstTitles[i], secondTitles[i]);
            indicatorGroup.addView(guide.radioButton);
            guides.add(guide);
        }
        // The TypedArray is recycled only after the loop, because getResourceId above still reads
        // from it.
        images.recycle();
        return guides;
    }

    /**
     * Inflates a fresh page view and a fresh indicator button for each page, so no two pages share
     * views.
     */
    private static GuidePage createGuide(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "aa28e7284c9245d51f594f782f6ec807", 4611686018427387904L)) {
            return (GuidePage) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "aa28e7284c9245d51f594f782f6ec807");
        }
        // Inflated with no parent, because the view is attached later by
        // GuideAdapter.instantiateItem.
        View pageView = LayoutInflater.from(context).inflate(R.layout.wm_page_guide_layout_no_button, null, false);
        RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.takeout_radio_button_guide, null, false);
        return new GuidePage(pageView, radioButton);
    }

    /**
     * A Back key press marks the app as exiting, finishes the screen and consumes the event; other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(keyCode), event}, this, patchRedirect, false, "38c49b277d6d6dce3707714f61c3f85d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(keyCode), event}, this, patchRedirect, false, "38c49b277d6d6dce3707714f61c3f85d")).booleanValue();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppApplication.setAppExiting(true);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by both the enter and skip buttons, so the tapped view is not checked; either one
     * opens the launcher and closes the guide.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "d6feb246d3d813a7666fb1ead2ef41ac", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "d6feb246d3d813a7666fb1ead2ef41ac");
            return;
        }
        //直接跳转到首页
        FlashBuyLauncher.open(this);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //不做任何实现
    }

    /**
     * Checks the indicator of the selected page and picks the button set: on the last page the
     * enter button shows and the skip button turns INVISIBLE, keeping its space; elsewhere the
     * enter button is GONE.
     */
    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "caab394627ded8affcf418d0ac4fc369", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "caab394627ded8affcf418d0ac4fc369");
            return;
        }
        GuidePage guide = GuideAdapter.getItemOf(adapter, position);
        // With no pages, or a position out of range, getItemOf returns null and nothing is
        // changed.
        if (guide == null) {
            return;
        }
        guide.checkIndicatorOf(indicatorGroup);
        // With 3 pages, only position 2 counts as last.
        if (GuideAdapter.isLastPage(adapter, position)) {
            goToMainButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.INVISIBLE);
        } else {
            goToMainButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //不做任何实现
    }

    /**
     * Pager adapter over a fixed list of prebuilt GuidePage objects; each page's view is created
     * once and reused rather than inflated per position.
     */
    public static class GuideAdapter extends PagerAdapter {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Owned by the adapter; setItems copies into it rather than keeping the caller's list.
         */
        private List<GuidePage> items;

        /**
         * Private, so only this activity creates adapters, and the list starts empty.
         */
        private GuideAdapter() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1c611f4cd25cad788bb201e5e5bb08c8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1c611f4cd25cad788bb201e5e5bb08c8");
                return;
            }
            items = new ArrayList<>();
        }

        public static GuidePage getItemOf(GuideAdapter adapter, int position) {
            return adapter.getItem(position);
        }

        /**
         * Replaces the contents with a copy of the given pages, where null leaves the list empty,
         * then notifies the pager.
         */
        public static void setItems(GuideAdapter adapter, List<GuidePage> items) {
            if (PatchProxy.isSupport(new Object[]{items}, adapter, patchRedirect, false, "1d475d9fe1da1966f6c5d56fe0e8f1a1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{items}, adapter, patchRedirect, false, "1d475d9fe1da1966f6c5d56fe0e8f1a1");
                return;
            }
            adapter.items.clear();
            if (items != null) {
                adapter.items.addAll(items);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Compares against getCount() - 1; with an empty list that is -1, which no valid position
         * matches.
         */
        public static boolean isLastPage(GuideAdapter adapter, int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, adapter, patchRedirect, false, "16389bf79c8c1b367768d90c20e916c6", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, adapter, patchRedirect, false, "16389bf79c8c1b367768d90c20e916c6")).booleanValue();
            }
            return position == adapter.getCount() - 1;
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e03396b93b67348f0495df7cfecf0f97", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e03396b93b67348f0495df7cfecf0f97")).intValue();
            }
            return items.size();
        }

        /**
         * Returns null for any position outside 0 to size - 1 instead of throwing.
         */
        private GuidePage getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "c4a1cbd3b24000ce2814045389943c2c", 4611686018427387904L)) {
                return (GuidePage) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "c4a1cbd3b24000ce2814045389943c2c");
            }
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        /**
         * Matches on identity because instantiateItem returns the page view itself as the key
         * object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Reuses the page's stored view: it is detached from any current parent first, since a
         * view that already has a parent cannot be added to another container.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position)}, this, patchRedirect, false, "f21a956cf4d075ef7a811ec7f85e7fd2", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position)}, this, patchRedirect, false, "f21a956cf4d075ef7a811ec7f85e7fd2");
            }
            GuidePage item = getItem(position);
            if (item == null) {
                return super.instantiateItem(container, position);
            }
            View oldItem = item.pageView;
            ViewParent parent = oldItem.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(oldItem);
            }
            container.addView(oldItem);
            return oldItem;
        }

        /**
         * Views are not removed here; instantiateItem handles a page view that is still attached
         * when its position comes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不做任何实现
        }
    }

    /**
     * Holds one page's content view and its indicator button, plus the three child views looked up
     * once from the page view.
     */
    public static final class GuidePage {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Content view that GuideAdapter places into the pager.
         */
        @NonNull
        View pageView;
        /**
         * Indicator for this page; its id is what checkIndicatorOf passes to the group.
         */
        @NonNull
        RadioButton radioButton;

        ImageView logoView;
        TextView firstTitle;
        TextView secondTitle;

        /**
         * Stores both views, then runs init, which needs pageView to be set already.
         */
        private GuidePage(@NonNull View pageView, @NonNull RadioButton radioButton) {
            if (PatchProxy.isSupport(new Object[]{pageView, radioButton}, this, patchRedirect, false, "05e550c2ebb2c892a158b874f5ac55ee", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{pageView, radioButton}, this, patchRedirect, false, "05e550c2ebb2c892a158b874f5ac55ee");
                return;
            }
            this.pageView = pageView;
            this.radioButton = radioButton;
            init();
        }

        /**
         * Looks up the logo and the two title views inside pageView so that setData can fill them.
         */
        private void init() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "396a1ad9dd6a6b25f6405e60c35dc7b6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "396a1ad9dd6a6b25f6405e60c35dc7b6");
                return;
            }
            logoView = (ImageView) pageView.findViewById(R.id.wm_sc_guide_logo_view);
            firstTitle = (TextView) pageView.findViewById(R.id.wm_sc_guide_first_title);
            secondTitle = (TextView) pageView.findViewById(R.id.wm_sc_guide_second_title);
        }

        /**
         * Fills the page from one resource entry; it must run after init so that the looked-up
         * views are in place.
         */
        private void setData(int logoResId, String title1, String title2) {
            Object[] objArr = {Integer.valueOf(logoResId), title1, title2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51701719cb88f79a63e1f5841c9cdeb5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51701719cb88f79a63e1f5841c9cdeb5");
            } else {
                logoView.setImageResource(logoResId);
                firstTitle.setText(title1);
                secondTitle.setText(title2);
            }
        }

        /**
         * Checks this page's button by its id, which works only after the button has been added to
         * that group, as generateGuides does.
         */
        private void checkIndicatorOf(RadioGroup indicatorGroup) {
            Object[] objArr = {indicatorGroup};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4005281581610e64f3c0f9edba8c2b37", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4005281581610e64f3c0f9edba8c2b37");
            } else {
                indicatorGroup.check(radioButton.getId());
            }
        }

    }


}
