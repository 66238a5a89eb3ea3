/*
 * A LinearLayout that inflates the popup menu layout and configures it for one of three popup
 * types. Type one shows only the list. Type two adds a title bar without a close button. Type
 * three adds the close button and a special item below the list. The constructor only inflates and
 * wires clicks, so updateView must follow to fill the list, size it and choose the arrow;
 * setArrowLocation then shifts the arrow horizontally. Clicks on rows, close and the special item
 * call the optional PopupViewClickListener first, then the optional dismiss listener.
 */
package com.meituan.android.common.ui.commonmenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.common.ui.commonmenu.adapter.PopupListAdapter;
import com.meituan.android.common.ui.commonmenu.listener.PullDownMenuDismissListener;
import com.meituan.android.common.ui.commonmenu.model.PopupMenuData;
import com.meituan.android.common.ui.commonmenu.model.PopupMenuData.PopupMenuListItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/**
 * 工具条Popup的view
 *
 */
public class MtPopupMenuView extends LinearLayout {

	/**
	 * Static hook read by each PatchProxy.isSupport guard in this class; a supported call is
	 * routed through accessDispatch and the rest of the method is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	// 无类型
	public static final int NO_TYPE = 0;

	// 弹出框类型一
	public static final int POPUP_TYPE_ONE = 1;

	// 弹出框类型二
	public static final int POPUP_TYPE_TWO = 2;

	// 弹出框类型三
	public static final int POPUP_TYPE_THREE = 3;

	// 点击事件回调
	public interface PopupViewClickListener {

		/**
		 * Receives the element of the popupMenuData.list passed to the latest updateView at the
		 * clicked row, and that row's index.
		 */
		void onListItemClick(PopupMenuListItemModel itemModel, int position);

		/**
		 * Fired from the special item text, which updateView makes visible only for type three.
		 */
		void onSpecialItemClick();

		/**
		 * Fired from the close button, visible only for type three; type two hides it and type one
		 * hides the whole top layout.
		 */
		void onCloseButtonClick();
	}

	/**
	 * Used for inflation and for every dimension lookup in this view.
	 */
	private Context context;

	private View anchorView;

	// 弹出框展示内容的根布局
	private LinearLayout popupViewLayout;

	// 为弹出框上下两个布局的顶部提供箭头
	private ImageView topArrowView;

	// 为弹出框上下两个布局的底部提供箭头
	private ImageView bottomArrowView;

	// 弹出框上部的布局
	private RelativeLayout popupTopLayout;

	// 弹出框特殊项布局
	private LinearLayout specialLayout;

	// 弹出框上部布局的右上角关闭按钮
	private View closeView;

	// 弹出框上部布局的标题
	private TextView titleTextView;

	// 主要的listview
	private ListView popupListView;

	// 弹出框最下面的特殊项
	private TextView specialItemTextView;
	
	// 是否显示箭头
	private boolean isShowTopArrow;

	// 弹出框类型一的显示最大的list数目
	private static final int TYPE_ONE_MAX_LIST_ITEM_NUM = 5;

	// 弹出框类型二的显示最大的list数目
	private static final int TYPE_TWO_MAX_LIST_ITEM_NUM = 4;

	// 弹出框类型三的显示最大的list数目
	private static final int TYPE_THREE_MAX_LIST_ITEM_NUM = 4;

	// 控件点击事件的回调监听器
	private PopupViewClickListener popupViewClickListener;
	
	/**
	 * Optional; the click handlers read it at click time, so setting it after updateView still
	 * takes effect.
	 */
	private PullDownMenuDismissListener mDismissListener;

	public MtPopupMenuView(Context context, View anchorView,
			PopupViewClickListener popupViewClickListener) {
		super(context);
		// A redirected constructor skips initView, leaving every child view field null.
		if (PatchProxy.isSupport(new Object[] { context, anchorView, popupViewClickListener }, this, changeQuickRedirect, false, "ce54b51fdffee64142f14aa318559214", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[] { context, anchorView, popupViewClickListener }, this, changeQuickRedirect, false, "ce54b51fdffee64142f14aa318559214");
			return;
		}
		this.context = context;
		this.anchorView = anchorView;
		this.popupViewClickListener = popupViewClickListener;
		// Inflation must happen here so the child view fields are set before updateView or
		// setArrowLocation use them.
		initView();
	}

	private void initView() {
		if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "7b8bb2a411d03d25420f56f581331e86", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "7b8bb2a411d03d25420f56f581331e86");
			return;
		}
        // Inflates with this view as parent, so the layout's children become children of this
        // LinearLayout and findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.commonui_popup_menu_layout, this);
        
        popupViewLayout = (LinearLayout) findViewById(R.id.popup_menu_total_layout);
        topArrowView = (ImageView) findViewById(R.id.popup_menu_top_arrow);
        bottomArrowView = (ImageView) findViewById(R.id.popup_menu_bottom_arrow);
        popupTopLayout = (RelativeLayout) findViewById(R.id.popup_menu_top_layout);
        specialLayout = (LinearLayout) findViewById(R.id.popup_menu_special_layout);
        closeView = findViewById(R.id.popup_menu_top_close);
        // Each click handler calls the click listener first and the dismiss listener second, and
        // either may be null.
        closeView.setOnClickListener(new OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, "d3f03c63596b547566a42c943fd732bc", 4611686018427387906L)) {
					PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, "d3f03c63596b547566a42c943fd732bc");
					return;
				}
				if (popupViewClickListener != null) {
					popupViewClickListener.onCloseButtonClick();
				}
				if (mDismissListener != null) {
					mDismissListener.onDismiss();
				}
			}
		});
        titleTextView = (TextView) findViewById(R.id.popup_menu_top_title);
        popupListView = (ListView) findViewById(R.id.popup_menu_detail_list);
        specialItemTextView = (TextView) findViewById(R.id.popup_menu_special_item);
		specialItemTextView.setOnClickListener(new OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, "f55b2765be0b2085957ea1695a3a3191", 4611686018427387906L)) {
					PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, "f55b2765be0b2085957ea1695a3a3191");
					return;
				}
				if (popupViewClickListener != null) {
					popupViewClickListener.onSpecialItemClick();
				}
				if (mDismissListener != null) {
					mDismissListener.onDismiss();
				}
			}
		});
	}

	/**
	 * 更新弹出框的UI
	 * @param isArrowAtTop 箭头是否位于顶部
	 */
	public void updateView(final PopupMenuData popupMenuData, int popupType,
			boolean isShowTopArrow, boolean isArrowAtTop) {
		if (PatchProxy.isSupport(new Object[] { popupMenuData, popupType, isShowTopArrow ? (byte) 1:(byte) 0, isArrowAtTop ? (byte) 1:(byte) 0 }, this, changeQuickRedirect, false, "46182811a5659c275004d3b39a248496", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] { popupMenuData, popupType, isShowTopArrow ? (byte) 1:(byte) 0, isArrowAtTop ? (byte) 1:(byte) 0 }, this, changeQuickRedirect, false, "46182811a5659c275004d3b39a248496");
			return;
		}
		// Stored for later reads; the arrow visibility below is decided from the parameters of
		// this call.
		this.isShowTopArrow = isShowTopArrow;
		// Any other type, including NO_TYPE, skips these layout changes but still gets the
		// adapter, item click handler and arrow setup below.
		switch (popupType) {
		case POPUP_TYPE_ONE:
			popupTopLayout.setVisibility(View.GONE);
			popupListView.setVisibility(View.VISIBLE);
			specialLayout.setVisibility(View.GONE);
			List<PopupMenuListItemModel> list1 = popupMenuData.list;
			ViewGroup.LayoutParams lp;
			lp =  popupListView.getLayoutParams();
			// Six or more items fix the list height to max_height1 so it scrolls; five or fewer
			// use WRAP_CONTENT. The list must be non-null here, since size() is called on it.
			lp.height =  list1.size() > TYPE_ONE_MAX_LIST_ITEM_NUM ? context
					.getResources()
					.getDimensionPixelOffset(
							R.dimen.commonui_popup_menu_listview_max_height1)
					: LayoutParams.WRAP_CONTENT;
			// The cast requires the root content layout to sit in a LinearLayout; its width comes
			// from the type-one dimension.
			lp = (LinearLayout.LayoutParams) popupViewLayout.getLayoutParams();
			lp.width = context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_width_type1);

			break;
		case POPUP_TYPE_TWO:
			popupTopLayout.setVisibility(View.VISIBLE);
			// Type two keeps the title bar but hides the close button.
			closeView.setVisibility(View.GONE);
			popupListView.setVisibility(View.VISIBLE);
			specialLayout.setVisibility(View.GONE);
			titleTextView.setText(popupMenuData.topTitle);
			List<PopupMenuListItemModel> list2 = popupMenuData.list;
			lp =  popupListView.getLayoutParams();
			// Type two's limit is 4: five items give the fixed max_height2, four give
			// WRAP_CONTENT.
			lp.height = list2.size() > TYPE_TWO_MAX_LIST_ITEM_NUM ? context
					.getResources()
					.getDimensionPixelOffset(
							R.dimen.commonui_popup_menu_listview_max_height2)
					: LayoutParams.WRAP_CONTENT;
			lp = (LinearLayout.LayoutParams) popupViewLayout.getLayoutParams();
			lp.width = context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_width_type2);
			
			break;
		case POPUP_TYPE_THREE:
			popupTopLayout.setVisibility(View.VISIBLE);
			closeView.setVisibility(View.VISIBLE);
			popupListView.setVisibility(View.VISIBLE);
			specialLayout.setVisibility(View.VISIBLE);
			titleTextView.setText(popupMenuData.topTitle);
			// Only type three sets the special item text, matching the only type that shows
			// specialLayout.
			specialItemTextView.setText(popupMenuData.specialItem);
			List<PopupMenuListItemModel> list3 = popupMenuData.list;
			lp =  popupListView.getLayoutParams();
			lp.height = list3.size() > TYPE_THREE_MAX_LIST_ITEM_NUM ? context
					.getResources()
					.getDimensionPixelOffset(
							R.dimen.commonui_popup_menu_listview_max_height3)
					: LayoutParams.WRAP_CONTENT;
			lp = (LinearLayout.LayoutParams) popupViewLayout.getLayoutParams();
			// Type three reuses the type-two width dimension.
			lp.width = context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_width_type2);
			break;

		default:
			break;
		}

		// A new adapter is built on every call, with popupType as its showMode so row backgrounds
		// and divider margins follow the same type.
		popupListView.setAdapter(new PopupListAdapter(context, popupMenuData.list, popupType));
		// The handler captures popupMenuData from this call, so a later updateView replaces both
		// the adapter and this lookup together.
		popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (PatchProxy.isSupport(new Object[] { parent, view, position, new Long(id) }, this, changeQuickRedirect, false, "c05fae16f07b4ffbcae1cdaf962b813f", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[] { parent, view, position, new Long(id) }, this, changeQuickRedirect, false, "c05fae16f07b4ffbcae1cdaf962b813f");
					return;
				}
				if (popupViewClickListener != null) {
					// The ListView position indexes popupMenuData.list directly, since the adapter
					// shows that list in order.
					popupViewClickListener.onListItemClick(
							popupMenuData.list.get(position), position);
				}
				//dismiss
				if (mDismissListener != null) {
					mDismissListener.onDismiss();
				}
			}
		});

		// isShowTopArrow decides whether any arrow appears; isArrowAtTop only picks which of the
		// two is visible.
		if (isShowTopArrow) {
			if (isArrowAtTop) {
				topArrowView.setVisibility(View.VISIBLE);
				bottomArrowView.setVisibility(View.GONE);
			} else {
				topArrowView.setVisibility(View.GONE);
				bottomArrowView.setVisibility(View.VISIBLE);
			}
		} else {
			topArrowView.setVisibility(View.GONE);
			bottomArrowView.setVisibility(View.GONE);
		}
	}

	public void setArrowLocation(int circleMidPointToScreenLeft,
			int circleDrawableWidth, boolean isArrowAtTop) {
		if (PatchProxy.isSupport(new Object[] { circleMidPointToScreenLeft, circleDrawableWidth, isArrowAtTop ? (byte) 1:(byte) 0 }, this, changeQuickRedirect, false, "c1e1e4d99836e877ea109cfcbecb81ce", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] { circleMidPointToScreenLeft, circleDrawableWidth, isArrowAtTop ? (byte) 1:(byte) 0 }, this, changeQuickRedirect, false, "c1e1e4d99836e877ea109cfcbecb81ce");
			return;
		}
		// Left margin = midpoint − drawable width − arrow width; for midpoint 300, drawable 40 and
		// arrow 20 this gives 240.
		int marginLeft = circleMidPointToScreenLeft
				- circleDrawableWidth
				- context.getResources().getDimensionPixelOffset(
						R.dimen.commonui_popup_menu_view_arrow_width);
		// Fresh WRAP_CONTENT params replace the arrow's existing ones, so any earlier margins are
		// dropped.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The right and bottom expressions evaluate to 3 − 3 = 0, so only the left margin is
		// non-zero.
		lp.setMargins(marginLeft, 0, (POPUP_TYPE_THREE - POPUP_TYPE_THREE), (POPUP_TYPE_THREE - POPUP_TYPE_THREE));
		// Only the arrow chosen here is moved, while updateView decides which arrow is visible, so
		// the same isArrowAtTop value should be passed to both.
		if (isArrowAtTop) {
			topArrowView.setLayoutParams(lp);
		} else {
			bottomArrowView.setLayoutParams(lp);
		}
	}
	
    /**
     * Stored for the three click handlers, which call it after the click listener; passing null
     * stops dismiss callbacks.
     */
    public void setPullDownDismissListener(PullDownMenuDismissListener listener){
        mDismissListener = listener;
    }
}
