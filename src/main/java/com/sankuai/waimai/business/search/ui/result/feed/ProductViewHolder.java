/*
 * RecyclerView holder base for a search result that pairs a product with its merchant. setProduct
 * stores the ProductPoi and, when it is non-null, builds a ListState through the subclass
 * createViewModel. setClickListener wires the two optional click views to one ActionListener. The
 * primary view sends action 0 with the view model, and the secondary view sends action 1 with no
 * model. Clicks are ignored until the stored data is complete.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.ListState;

public abstract class ProductViewHolder extends RecyclerView.ViewHolder {
	public static ChangeQuickRedirect productRedirect;
	/**
	 * Subclasses assign these before setClickListener is called. A view that is still null at that
	 * point gets no listener.
	 */
	protected View primaryClickView;
	protected View secondaryClickView;
	protected ListState viewModel;
	protected ProductPoi productPoi;
	public ProductViewHolder(View view) {
		super(view);
		if (PatchProxy.isSupport(new Object[]{view}, this, productRedirect, false, "ef88d4a795895b8828c224eab87f516d", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, productRedirect, false, "ef88d4a795895b8828c224eab87f516d");
		}
	}

	public void setProduct(@Nullable ProductPoi productPoi) {
		if (PatchProxy.isSupport(new Object[]{productPoi}, this, productRedirect, false, "91785f954e287c6f43a7c2b2ea663689", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{productPoi}, this, productRedirect, false, "91785f954e287c6f43a7c2b2ea663689");
		} else {
			// A null product clears productPoi but keeps the previous viewModel. Both click
			// handlers check productPoi first, so a null product suppresses clicks.
			this.productPoi = productPoi;
			if (productPoi != null) {
				this.viewModel = createViewModel(productPoi.productInfoItem);
			}
		}
	}

	public final void setClickListener(final ActionListener actionListener) {
		if (PatchProxy.isSupport(new Object[]{actionListener}, this, productRedirect, false, "d5acf0d0c850d173ab0cf86b0b428e83", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{actionListener}, this, productRedirect, false, "d5acf0d0c850d173ab0cf86b0b428e83");
		} else if (actionListener == null) {
		} else {
			// A null listener leaves any existing listeners in place. The listeners read the
			// holder fields at click time, so rebinding through setProduct needs no new listener.
			if (this.primaryClickView != null) {
				this.primaryClickView.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect changeRedirect;

					@Override
					public final void onClick(View view) {
						if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "af1817ecf57bdde4786f50ccbeece7b0", 4611686018427387906L)) {
							PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "af1817ecf57bdde4786f50ccbeece7b0");
						} else if (ProductViewHolder.this.productPoi == null || ProductViewHolder.this.productPoi.productInfoItem == null || ProductViewHolder.this.productPoi.poiInfoItem == null || ProductViewHolder.this.viewModel == null) {
						} else {
							// Runs only when the product, both info items and the view model are
							// all present.
							actionListener.onItemAction(0, ProductViewHolder.this.productPoi, ProductViewHolder.this.viewModel);
						}
					}
				});
			}
			if (this.secondaryClickView != null) {
				this.secondaryClickView.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect changeRedirect;

					@Override
					public final void onClick(View view) {
						if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "121cc4426fcb2a3535c25d15d6113277", 4611686018427387906L)) {
							PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "121cc4426fcb2a3535c25d15d6113277");
						} else if (ProductViewHolder.this.productPoi == null || ProductViewHolder.this.productPoi.productInfoItem == null || ProductViewHolder.this.productPoi.poiInfoItem == null) {
						} else {
							// The secondary action needs no view model and always passes null for
							// it.
							actionListener.onItemAction(1, ProductViewHolder.this.productPoi, null);
						}
					}
				});
			}
		}
	}

	/**
	 * Called from setProduct with the product info of each non-null ProductPoi.
	 */
	public abstract ListState createViewModel(@NonNull ProductPoi.ProductInfo productInfo);

	public interface ActionListener {
		/**
		 * The int is the action code: 0 from the primary view, 1 from the secondary view.
		 */
		void onItemAction(int i, @NonNull ProductPoi productPoi, @Nullable ListState listState);
	}
}
