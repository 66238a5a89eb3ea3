/*
 * Renders one feedback question as a flow of toggleable tags and tracks which ones are chosen.
 * createView inflates the layout and must run before bindData, because bindData fills the tag
 * layout that createView looks up and uses the inherited confirm button. Each tag's click callback
 * adds or removes that tag's value in selectedTags and adjusts selectedCount. The confirm button
 * is enabled only while at least one tag is selected. joinTags later turns the selected values, in
 * the order they were chosen, into one comma-separated string stored in joinedTags.
 */
package com.sankuai.waimai.bussiness.order.base.feedback;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.ArrayList;
import java.util.List;

public final class MultiChoiceBlock extends FeedbackBlock {
    /**
     * Robust hot-patch hook: when PatchProxy reports a patch for a method, the call is dispatched
     * to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private HorizontalFlowLayout tagLayout;
    /**
     * Number of tags currently toggled on; it is reset to zero on each bind and decides whether
     * the confirm button is enabled.
     */
    int selectedCount;
    /**
     * Values of the selected tags in selection order; remove drops only the first equal entry, so
     * tags with duplicate values share matching entries.
     */
    List<String> selectedTags;

    public MultiChoiceBlock(@NonNull Context context, int blockType) {
        super(context, blockType);
        Object[] objArr = {context, blockType};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f57fefd82fdeefdaf636734311cc62f3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f57fefd82fdeefdaf636734311cc62f3");
            return;
        }
        this.selectedCount = 0;
        this.selectedTags = new ArrayList<>();
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aafa68e26885a87924b27101cb040cbd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aafa68e26885a87924b27101cb040cbd");
        }
        // With attachToRoot set to false, container only supplies layout parameters and the
        // inflated view is returned unattached.
        View rootView = inflater.inflate(R.layout.wm_order_detail_feed_back_multi_choice_block, container, false);
        super.initView(rootView);
        this.titleView = (TextView) rootView.findViewById(R.id.questionTitle);
        this.tagLayout = (HorizontalFlowLayout) rootView.findViewById(R.id.question_tags);
        return rootView;
    }

    @Override
    public final void bindData(FeedbackPreviewResult.Question block) {
        Object[] objArr = {block};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a43a1d79f2d20dfddd35fc1159e71315", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a43a1d79f2d20dfddd35fc1159e71315");
            return;
        }
        super.bindData(block);
        // Selection state is reset so that binding another question starts with no tags selected
        // and a zero count.
        this.selectedTags.clear();
        this.selectedCount = 0;
        List<FeedbackPreviewResult.Tag> list = block.tags;
        if (!ListUtils.isEmpty(list)) {
            // Old tag views are cleared, then one TagTextView is added per tag in list order.
            this.tagLayout.removeAllViews();
            for (final FeedbackPreviewResult.Tag tag : list) {
                TagTextView tagTextView = new TagTextView(getContext());
                tagTextView.setText(tag.text);
                this.tagLayout.addView(tagTextView);
                // Each callback captures its own tag, so toggling a view adds or removes exactly
                // that tag's value.
                tagTextView.setOnClickCallBack(new TagTextView.OnClickCallBack() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onCheckedChanged(boolean selected) {
                        Object[] objArr = {Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c557bfcaef14eb220c0a165e78073c12", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c557bfcaef14eb220c0a165e78073c12");
                            return;
                        }
                        if (selected) {
                            MultiChoiceBlock.this.selectedTags.add(tag.value);
                        } else {
                            MultiChoiceBlock.this.selectedTags.remove(tag.value);
                        }
                        // Example: selecting two tags gives a count of 2; deselecting one leaves
                        // 1, so the button stays enabled; deselecting the other gives 0 and
                        // disables it.
                        if (selected) {
                            MultiChoiceBlock.this.selectedCount++;
                        } else {
                            MultiChoiceBlock.this.selectedCount--;
                        }
                        // While anything is selected the button is enabled with dark text;
                        // otherwise control falls through to disable it and grey the text.
                        if (MultiChoiceBlock.this.selectedCount > 0) {
                            MultiChoiceBlock.this.confirmButton.setEnabled(true);
                            MultiChoiceBlock.this.confirmButton.setTextColor(Color.parseColor("#333333"));
                            return;
                        }
                        MultiChoiceBlock.this.confirmButton.setEnabled(false);
                        MultiChoiceBlock.this.confirmButton.setTextColor(Color.parseColor("#6F6F6F"));
                    }
                });
            }
        }
    }

    @Override
    public final void joinTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7065413996c49ed0b63b78582efb514a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7065413996c49ed0b63b78582efb514a");
            return;
        }
        // Values are joined with a comma between each pair and none trailing, so [a, b, c] becomes
        // "a,b,c" and no selection gives an empty result.
        StringBuilder builder = new StringBuilder();
        if (this.selectedTags.size() > 0) {
            for (int i = 0; i < this.selectedTags.size(); i++) {
                builder.append(this.selectedTags.get(i));
                if (i != this.selectedTags.size() - 1) {
                    builder.append(",");
                }
            }
        }
        // The result is stored in the inherited joinedTags field rather than returned.
        this.joinedTags = builder.toString();
    }
}
