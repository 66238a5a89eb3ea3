package com.sankuai.waimai.ugc.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen image pager with a title bar (back, page index, select box, delete) and a bottom
 * bar. Subclasses read their mode and images from the intent; when loading fails the page closes.
 */
public abstract class ImagePreviewActivity extends BaseActivity {
    public ViewPager viewPager;
    public View titleBar;
    public View bottomBar;
    public TextView pageIndicator;
    public CheckBox selectCheckBox;
    public View deleteButton;
    /**
     * -100 means no limit.
     */
    public int imageCountLimit = -100;
    public final SelectionManager selectionManager = new SelectionManager();

    /**
     * Returns whether the page lets the user pick images.
     */
    public abstract boolean readModeFromIntent(@NonNull Intent intent);

    public abstract void initViews();

    public abstract boolean loadIntentData(@NonNull Intent intent);

    public abstract void bindListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_comment_image_activity_preview);
        this.viewPager = (ViewPager) findViewById(R.id.pager_image_preview);
        this.titleBar = findViewById(R.id.layout_title_image_preview);
        this.bottomBar = findViewById(R.id.layout_bottom_image_preview);
        this.pageIndicator = (TextView) findViewById(R.id.txt_page_image_preview);
        this.selectCheckBox = (CheckBox) findViewById(R.id.checkbox_image_preview);
        this.deleteButton = findViewById(R.id.img_delete_image_preview);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        readModeFromIntent(intent);
        initViews();
        // Nothing to show: the page closes without a result.
        if (!loadIntentData(intent)) {
            finish();
            return;
        }
        bindListeners();
    }

    /**
     * The images the user has picked, in the order they were picked.
     */
    public static final class SelectionManager {
        public ArrayList<String> selectedImages = new ArrayList<>();

        public final boolean isSelected(Object path) {
            return this.selectedImages.contains(path);
        }

        public final void setSelected(String path, boolean selected) {
            if (!selected) {
                this.selectedImages.remove(path);
            } else if (!this.selectedImages.contains(path)) {
                this.selectedImages.add(path);
            }
        }

        public final int getSelectedCount() {
            return this.selectedImages.size();
        }

        public final void setSelectedImages(ArrayList<String> images) {
            this.selectedImages = new ArrayList<>(images);
        }
    }
}
