/*
 * Binds a list of PopupMenuListItemModel entries to popup menu ListView rows. Each row comes from
 * commonui_popup_menu_list_item, and a ViewHolder kept in the view's tag lets recycled rows be
 * reused. The showMode given at construction is compared against MtPopupMenuView's POPUP_TYPE
 * constants. It sets the divider margins and picks each row's background selector from the row's
 * position in the list. setData swaps the list and calls notifyDataSetChanged so the ListView
 * rebinds, while getCount and getItem treat a null list as empty.
 */
package com.meituan.android.common.ui.commonmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.ui.commonmenu.model.PopupMenuData.PopupMenuListItemModel;
import com.meituan.android.common.ui.commonmenu.view.MtPopupMenuView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/**
 * popupwindow中核心listview的适配器
 *
 */
public class PopupListAdapter extends BaseAdapter {

	/**
	 * Static hook read by every method's PatchProxy.isSupport guard; when it reports support, the
	 * call goes through accessDispatch and the normal body below the guard is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context context;

	private List<PopupMenuListItemModel> menuList;
	
	/**
	 * One of the MtPopupMenuView type constants; fixed for the adapter's lifetime, because setData
	 * replaces only the list.
	 */
	private int showMode;
	
	public PopupListAdapter(Context context,
			List<PopupMenuListItemModel> menuList, int showMode) {
		// If this guard returns early, no field is assigned, so menuList stays null and getCount
		// reports 0 rows.
		if (PatchProxy.isSupport(new Object[] { context, menuList, showMode }, this, changeQuickRedirect, false, "a03c2b50317039a85fab8546cb611738", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[] { context, menuList, showMode }, this, changeQuickRedirect, false, "a03c2b50317039a85fab8546cb611738");
			return;
		}
		this.context = context;
		this.menuList = menuList;
		this.showMode = showMode;
	}

	public void setData(List<PopupMenuListItemModel> menuList) {
		if (PatchProxy.isSupport(new Object[] { menuList }, this, changeQuickRedirect, false, "ae496be5fb687bfc2a35b8bb61050a0b", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] { menuList }, this, changeQuickRedirect, false, "ae496be5fb687bfc2a35b8bb61050a0b");
			return;
		}
		this.menuList = menuList;
		// Without this call the ListView keeps the old count and bound rows after the list is
		// replaced.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, "9422aecc17adbc0ff3e2bea39c6796f6", 4611686018427387904L)) {
			return (Integer) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "9422aecc17adbc0ff3e2bea39c6796f6");
		}
		// A null list yields zero rows instead of a NullPointerException.
		return menuList == null ? 0 : menuList.size();
	}

	@Override
	public Object getItem(int position) {
		if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, false, "150c96e7be65d5bbc9c1210a6220c5a5", 4611686018427387904L)) {
			return (Object) PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, false, "150c96e7be65d5bbc9c1210a6220c5a5");
		}
		// Positions at or past the end return null, which getView handles by hiding the row's
		// contents.
		if (menuList == null || position >= menuList.size()) {
			return null;
		}
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the click handler in MtPopupMenuView identifies items by
		// position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (PatchProxy.isSupport(new Object[] { position, convertView, parent }, this, changeQuickRedirect, false, "eba408e82af470bf3b523fa088a04cd0", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(new Object[] { position, convertView, parent }, this, changeQuickRedirect, false, "eba408e82af470bf3b523fa088a04cd0");
		}
		ViewHolder holder;
		View view;
		// The first use of a row inflates the layout and caches its children in a ViewHolder
		// stored as the tag; recycled rows reuse that holder, so every visibility and background
		// below must be set on each call to clear state left by the previous item.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.commonui_popup_menu_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		PopupMenuListItemModel popupMenuListItemModel = (PopupMenuListItemModel) getItem(position);
		// A missing model hides title, icon and divider and returns before the background is
		// chosen, so the row keeps whatever background it had.
		if (popupMenuListItemModel == null) {
			holder.nameTextView.setVisibility(View.GONE);
			holder.iconDrawable.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
			return view;
		} else {
			holder.nameTextView.setVisibility(View.VISIBLE);
			holder.iconDrawable.setVisibility(View.VISIBLE);
		}
		holder.nameTextView.setText(popupMenuListItemModel.title);
		// A model without a drawable sets the icon to GONE, so it takes no space in the row.
		if (popupMenuListItemModel.drawable == null) {
			holder.iconDrawable.setVisibility(View.GONE);
		} else {
			holder.iconDrawable.setVisibility(View.VISIBLE);
			holder.iconDrawable.setImageDrawable(popupMenuListItemModel
					.drawable);
		}
		if (showMode == MtPopupMenuView.POPUP_TYPE_ONE) { //类型一的分界线没有边距
			// The cast requires the divider's parent in the row layout to be a LinearLayout.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.dividerView.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			holder.dividerView.setLayoutParams(lp);
		} else {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.dividerView.getLayoutParams();
			// Other modes inset the divider on both sides by the same dimension-resource margin.
			int margin = context.getResources().getDimensionPixelOffset(R.dimen.commonui_popup_menu_listview_divider_margin);
			lp.setMargins(margin, 0, margin, 0);
			holder.dividerView.setLayoutParams(lp);
		}
		// The last row hides its divider; with 3 items, rows 0 and 1 show one and row 2 does not.
		if (menuList != null && position == menuList.size() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// Type one picks a selector by position: a single item (size 1, position 0) gets
		// selector3, the first of several gets selector1, the last gets the plain selector and
		// middle rows get selector2; type two only tells last from the rest; type three always
		// uses selector2; any other mode leaves the row's current background.
		if (showMode == MtPopupMenuView.POPUP_TYPE_ONE) {//类型一需要动态设置选择器
			if (menuList != null) {
				if (position == 0) {
					if (menuList.size() == position + 1) {
						holder.viewLayout.setBackgroundResource(R.drawable.commonui_popup_menu_view_bg_selector3);
					} else {
						holder.viewLayout.setBackgroundResource(R.drawable.commonui_popup_menu_view_bg_selector1);
					}
				} else if (position == menuList.size() - 1) {
					holder.viewLayout.setBackgroundResource(R.drawable.commonui_popup_menu_view_bg_selector);
				} else {
					holder.viewLayout.setBackgroundResource(R.drawable.commonui_popup_menu_view_bg_selector2);
				}
			}
		} else if (showMode == MtPopupMenuView.POPUP_TYPE_TWO) {
			if (menuList != null) {
				if (position == menuList.size() - 1) {
					holder.viewLayout.setBackgroundResource(R.drawable.commonui_popup_menu_view_bg_selector);
				} else {
					holder.viewLayout.setBackgroundResource(R.drawable.commonui_popup_menu_view_bg_selector2);
				}
			}
		} else if (showMode == MtPopupMenuView.POPUP_TYPE_THREE) {
			holder.viewLayout.setBackgroundResource(R.drawable.commonui_popup_menu_view_bg_selector2);
		}
		return view;
	}

	/**
	 * Non-static inner class, so each holder keeps a reference to its adapter; it looks up the
	 * four row children once when the row is inflated.
	 */
	public class ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;

		private ImageView iconDrawable;
		private TextView nameTextView;
		private View dividerView;
		private LinearLayout viewLayout;

		public ViewHolder(View itemView) {
			if (PatchProxy.isSupport(new Object[] { PopupListAdapter.this, itemView }, this, changeQuickRedirect, false, "c589596a650beb5dc271f87cc85566d1", 6917529027641081856L)) {
				PatchProxy.accessDispatch(new Object[] { PopupListAdapter.this, itemView }, this, changeQuickRedirect, false, "c589596a650beb5dc271f87cc85566d1");
				return;
			}
			iconDrawable = (ImageView) itemView.findViewById(R.id.popup_menu_list_img);
			nameTextView = (TextView) itemView.findViewById(R.id.popup_menu_list_name);
			dividerView = itemView.findViewById(R.id.popup_menu_list_divider);
			viewLayout = (LinearLayout) itemView.findViewById(R.id.popup_menu_list_item_layout);
		}
	}
}
