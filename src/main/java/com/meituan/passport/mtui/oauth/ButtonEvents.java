package com.meituan.passport.mtui.oauth;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.passport.pojo.OAuthItem;

import java.util.List;

/**
 * The row of third-party log-in buttons: up to two spread out, three or four side by side, more
 * as three and a "more" button.
 */
public final class ButtonEvents {
    public static ChangeQuickRedirect patchRedirect;
    public final List<OAuthItem> items;
    public final LinearLayout container;
    public final Context context;
    public RefreshEvent listener;
    public ButtonClickEvent mode;

    public interface RefreshEvent {
        void onItemClick(OAuthItem item);
    }

    public enum ButtonClickEvent {
        LESS_TWO, THREE_OR_FOUR, MORE_FOUR;

        public static ButtonClickEvent fromCount(int count) {
            if (count <= 2) {
                return LESS_TWO;
            }
            return count <= 4 ? THREE_OR_FOUR : MORE_FOUR;
        }
    }

    public ButtonEvents(List<OAuthItem> items, LinearLayout container) {
        this.items = items;
        this.container = container;
        this.context = container.getContext();
    }

    /** One button for each item, with a space before each and after the last. */
    public void addItemViews(LinearLayout container, List<OAuthItem> list, LinearLayout.LayoutParams itemParams,
            LinearLayout.LayoutParams spaceParams) {
        for (OAuthItem item : list) {
            container.addView(new View(context), spaceParams);
            ImageView button = new ImageView(context);
            button.setImageResource(item.imageRes);
            button.setContentDescription(item.name);
            button.setTag(item.type);
            button.setOnClickListener(OAuthItemClickListener.create(this, item));
            container.addView(button, itemParams);
        }
        container.addView(new View(context), spaceParams);
    }
}
