package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.goods.detail.widget.SGViewSwitcher;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * SG商详-头图: the goods' pictures in a pager with their count, the free-get offer and
 * atmosphere picture over them, and the price bar with its turning promotion lines.
 */
public class SGDetailMediaPagerBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GoodsSpu spu;
    public String skuIds;
    public ImagePagerInfo imagePager;
    public float ratio;
    public PoiManager poiInfo;

    public ViewPager viewPager;
    public PictureAdapter adapter;
    public TextView indicatorView;
    public View freeGetView;
    public TextView freeTopTitle;
    public TextView freeBottomTitle;
    public ImageView atmosphereView;
    public View promoView;
    public TextView priceText;
    public TextView priceUnit;
    public TextView priceOriginal;
    public TextView priceHint;
    public SGViewSwitcher switcher;
    public ViewSwitcher.ViewFactory switcherFactory;
    public View expandButton;

    public SGDetailMediaPagerBlock(PoiManager poiManager) {
        this.poiInfo = poiManager;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.wm_sc_goods_detail_media_pager, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        viewPager = findView(R.id.vp_goods_detail_pictures);
        atmosphereView = findView(R.id.iv_goods_detail_atmosphere);
        indicatorView = findView(R.id.txt_goods_detail_picture_indicator);
        freeGetView = findView(R.id.ll_goods_detail_free_get);
        freeTopTitle = findView(R.id.txt_goods_detail_free_get_top);
        freeBottomTitle = findView(R.id.txt_goods_detail_free_get_bottom);
        promoView = findView(R.id.ll_goods_detail_promo);
        priceUnit = findView(R.id.txt_goods_detail_promo_unit);
        priceText = findView(R.id.txt_goods_detail_promo_price);
        priceOriginal = findView(R.id.txt_goods_detail_promo_original);
        priceHint = findView(R.id.txt_goods_detail_promo_hint);
        switcher = findView(R.id.sw_goods_detail_promo_texts);
        expandButton = findView(R.id.txt_goods_detail_promo_expand);
        adapter = new PictureAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (imagePager != null) {
                    imagePager.index = position;
                }
                indicatorView.setText(Html.fromHtml(getContext().getString(R.string.wm_sc_goods_detail_image_pager_indicator,
                        String.valueOf(position + 1), String.valueOf(adapter.getCount()))));
            }
        });
    }

    /**
     * Sizes the pager to the pictures' width and height.
     */
    public void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = width;
        params.height = height;
        viewPager.setLayoutParams(params);
    }

    /**
     * The promotion lines to turn, empty ones left out.
     */
    public List<String> buildTexts(List<String> scrollTexts) {
        List<String> texts = new ArrayList<>();
        if (scrollTexts != null) {
            for (String text : scrollTexts) {
                if (text != null && !text.trim().isEmpty()) {
                    texts.add(text);
                }
            }
        }
        return texts;
    }

    /**
     * The goods' pictures, one page each.
     */
    public static final class PictureAdapter extends PagerAdapter {
        private final List<String> urls = new ArrayList<>();

        public void setUrls(List<String> urls) {
            this.urls.clear();
            if (urls != null) {
                this.urls.addAll(urls);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(urls.get(position)).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
