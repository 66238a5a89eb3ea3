package com.sankuai.waimai.store.viewblocks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;

/**
 * A page's title bar: its title, and a back button that closes the page.
 */
public class TitleBarBlock extends BaseBlock {
    private TextView titleText;

    public TitleBarBlock(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        titleText = findView(R.id.txt_title);
        View back = findView(R.id.img_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            });
        }
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }
}
