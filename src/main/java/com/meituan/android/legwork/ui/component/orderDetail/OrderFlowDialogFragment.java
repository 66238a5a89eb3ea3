/*
 * Shows an order's status history as a vertical timeline inside a dialog. newInstance puts the
 * items into the arguments under "KEY_ITEMS" and keeps the dismiss callback in a field.
 * onCreateView reads the items back, builds OrderFlowAdapter on a linear RecyclerView and wires
 * the close button. onStart sizes the window after the base start, and onDismiss tells the
 * callback. The adapter draws the last item as the current, highlighted node and earlier items in
 * gray, and shows each time in a shorter form when it is today or this year.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.legwork.bean.orderDetail.OrderFlowItem;
import com.meituan.android.legwork.common.util.PmUtil;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 订单流程弹窗
 */

public class OrderFlowDialogFragment extends BaseDialogFragment {
        /**
         * Patch redirect consulted at the top of each method; the normal body runs only when
         * PatchProxy.isSupport returns false.
         */
        public static ChangeQuickRedirect patchRedirect;
        private TextView closeButton;
        public RecyclerView recyclerView;
        private RecyclerView.LayoutManager layoutManager;
        public OrderFlowAdapter adapter;
        /**
         * Set only by newInstance and not saved in the arguments, so a fragment built another way
         * has none; onDismiss checks for null.
         */
        private DismissCallback dismissListener;

        /**
         * The list goes into the arguments as parcelables so onCreateView can read it back; the
         * callback is kept only as a field.
         */
        public static OrderFlowDialogFragment newInstance(@NonNull ArrayList<OrderFlowItem> dataItems, DismissCallback callback) {
                Object[] params = new Object[]{dataItems, callback};
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(params, (Object)null, redirect, true, "44c9454a0b71e4c4ae2e7b8afbaf57da", 4611686018427387904L)) {
                        return (OrderFlowDialogFragment)PatchProxy.accessDispatch(params, (Object)null, redirect, true, "44c9454a0b71e4c4ae2e7b8afbaf57da");
                } else {
                        OrderFlowDialogFragment fragment = new OrderFlowDialogFragment();
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("KEY_ITEMS", dataItems);
                        fragment.setArguments(args);
                        // Assigned directly on the new instance, before any lifecycle method runs.
                        fragment.dismissListener = callback;
                        return fragment;
                }
        }

        /**
         * Needs arguments holding "KEY_ITEMS", which newInstance provides; onCreateView reads them
         * with getArguments().
         */
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
                Object[] params = new Object[]{inflater, container, savedInstanceState};
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "dc90cc72f14ace6942af337be5a23cad", 4611686018427387904L)) {
                        return (View)PatchProxy.accessDispatch(params, this, redirect, false, "dc90cc72f14ace6942af337be5a23cad");
                } else {
                        View content = inflater.inflate(R.layout.legwork_dialog_order_flow, container, false);
                        this.closeButton = (TextView)content.findViewById(R.id.close_btn);
                        // The close button's listener holds this fragment, so closing goes through
                        // the fragment's own dismiss path and onDismiss.
                        this.closeButton.setOnClickListener(OrderFlowDismissClickListener.create(this));
                        this.recyclerView = (RecyclerView)content.findViewById(R.id.recycler_view);
                        // Fixed size tells RecyclerView that adapter changes do not resize the
                        // list view itself.
                        this.recyclerView.setHasFixedSize(true);
                        this.layoutManager = new LinearLayoutManager(this.getContext());
                        this.recyclerView.setLayoutManager(this.layoutManager);
                        // getArguments() is not null-checked, so a fragment created without
                        // newInstance fails here.
                        ArrayList<OrderFlowItem> items = this.getArguments().getParcelableArrayList("KEY_ITEMS");
                        this.adapter = new OrderFlowAdapter(items);
                        this.recyclerView.setAdapter(this.adapter);
                        return content;
                }
        }

        /**
         * setupWindow runs after super.onStart, once the dialog window exists, so its size and
         * style changes apply to a live window.
         */
        public void onStart() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "2d5e0c536c5c65a5ee1183a704044a67", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, redirect, false, "2d5e0c536c5c65a5ee1183a704044a67");
                } else {
                        super.onStart();
                        this.setupWindow();
                }
        }

        /**
         * super.onDismiss runs first so the base dismissal finishes before the callback is told.
         */
        public void onDismiss(DialogInterface dialog) {
                Object[] params = new Object[]{dialog};
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "ba28e61ee176b92f9febedbba543be12", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, redirect, false, "ba28e61ee176b92f9febedbba543be12");
                } else {
                        super.onDismiss(dialog);
                        if (this.dismissListener != null) {
                                this.dismissListener.onDismissed();
                        }

                }
        }

        /**
         * Notified once each time the dialog is dismissed, if a callback was given.
         */
        public interface DismissCallback {
                void onDismissed();
        }

        /**
         * Binds OrderFlowItem entries into timeline rows; the position in the list decides the
         * row's style, and the last position is treated as the latest status.
         */
        public static final class OrderFlowAdapter extends RecyclerView.Adapter<OrderFlowAdapter.FlowViewHolder> {
                public static ChangeQuickRedirect patchRedirect;
                /**
                 * Rows are styled by index, so the list is expected in time order with the newest
                 * entry last.
                 */
                public ArrayList<OrderFlowItem> items;
                private int grayColor;
                /**
                 * Package-visible so the anonymous ThemeCallback in onBindViewHolder can read it;
                 * used for the default theme.
                 */
                int yellowColor;
                private int darkTextColor;
                /**
                 * Colour for the current node's text under the custom theme branch.
                 */
                int orangeColor;

                /**
                 * Colours are parsed once here rather than on every bind.
                 */
                public OrderFlowAdapter(ArrayList<OrderFlowItem> items) {
                        Object[] params = new Object[]{items};
                        ChangeQuickRedirect redirect = patchRedirect;
                        if (PatchProxy.isSupport(params, this, redirect, false, "36d30ccf087e212bd8e157f001d2960e", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(params, this, redirect, false, "36d30ccf087e212bd8e157f001d2960e");
                        } else {
                                this.grayColor = Color.parseColor("#FFCCCCCC");
                                this.yellowColor = Color.parseColor("#FFFFB000");
                                this.darkTextColor = Color.parseColor("#FF333333");
                                this.orangeColor = Color.parseColor("#FFFF6633");
                                this.items = items;
                        }

                }

                /**
                 * Inflates one timeline row per holder without attaching it, leaving that to
                 * RecyclerView.
                 */
                public final FlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        Object[] params = new Object[]{parent, viewType};
                        ChangeQuickRedirect redirect = patchRedirect;
                        if (PatchProxy.isSupport(params, this, redirect, false, "9d3226d7d33c966e67d135cf9502dcd0", 4611686018427387904L)) {
                                return (FlowViewHolder)PatchProxy.accessDispatch(params, this, redirect, false, "9d3226d7d33c966e67d135cf9502dcd0");
                        } else {
                                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.legwork_item_order_flow, parent, false);
                                return new FlowViewHolder(viewItem);
                        }
                }

                /**
                 * Every style property is set in both branches because holders are reused; a row
                 * that once showed the last node must be reset to gray when bound to an earlier
                 * position.
                 */
                public final void onBindViewHolder(final FlowViewHolder holder, int position) {
                        Object[] params = new Object[]{holder, position};
                        ChangeQuickRedirect redirect = patchRedirect;
                        if (PatchProxy.isSupport(params, this, redirect, false, "5ccc06692295cecffc16bdbe06f1b033", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(params, this, redirect, false, "5ccc06692295cecffc16bdbe06f1b033");
                        } else {
                                // The first row hides its upper connector so the timeline starts
                                // at the first node; INVISIBLE keeps the layout space.
                                holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                                // With 4 items, only position 3 gets the yellow node, dashed lower
                                // line and bold text; positions 0 to 2 take the gray branch.
                                if (position == this.items.size() - 1) {
                                        holder.nodeImage.setImageResource(R.drawable.legwork_node_yellow);
                                        holder.bottomLine.setBackgroundResource(R.drawable.legwork_dash_vertical_bg);
                                        // the latest node's text color depends on the current theme
                                        PmUtil.dispatchTheme(new PmUtil.ThemeCallback() {
                                                @Override
                                                public void onDefault() {
                                                        holder.statusText.setTextColor(yellowColor);
                                                }

                                                @Override
                                                public void onCustom() {
                                                        holder.statusText.setTextColor(orangeColor);
                                                }
                                        });
                                        // Fake bold is set on the Paint, so the bold state must be
                                        // undone for other rows, as the else branch does.
                                        holder.statusText.getPaint().setFakeBoldText(true);
                                } else {
                                        holder.nodeImage.setImageResource(R.drawable.legwork_node_gray);
                                        holder.bottomLine.setBackgroundColor(this.grayColor);
                                        holder.statusText.setTextColor(this.darkTextColor);
                                        holder.statusText.getPaint().setFakeBoldText(false);
                                }

                                OrderFlowItem item = this.items.get(position);
                                holder.statusText.setText(item.description);
                                // item.time is in seconds and is scaled to milliseconds for
                                // TimeFormatter; 1,600,000,000 seconds becomes 1,600,000,000,000
                                // ms.
                                long milliseconds = item.time * TimeUnit.SECONDS.toMillis(1L);
                                String pattern;
                                // The pattern shortens with recency: a time from today shows as
                                // "HH:mm", such as 09:30. A time from earlier this year adds month
                                // and day, and anything older also adds the year.
                                if (TimeFormatter.isToday(milliseconds)) {
                                        pattern = "HH:mm";
                                } else if (TimeFormatter.isThisYear(milliseconds)) {
                                        pattern = "MM月dd日 HH:mm";
                                } else {
                                        pattern = "yyyy年MM月dd日 HH:mm";
                                }

                                holder.timeText.setText(TimeFormatter.format(pattern, milliseconds));
                        }
                }

                /**
                 * Row count equals the item list size; the list is not null-checked, so a null
                 * list fails here.
                 */
                public final int getItemCount() {
                        Object[] params = new Object[0];
                        ChangeQuickRedirect redirect = patchRedirect;
                        return PatchProxy.isSupport(params, this, redirect, false, "75daa9930cc5059a54e10378e9f902eb", 4611686018427387904L) ? (Integer)PatchProxy.accessDispatch(params, this, redirect, false, "75daa9930cc5059a54e10378e9f902eb") : this.items.size();
                }

                /**
                 * Caches the row's views once so binding does not repeat findViewById.
                 */
                public static final class FlowViewHolder extends RecyclerView.ViewHolder {
                        public TextView statusText;
                        public ImageView nodeImage;
                        public TextView timeText;
                        public View bottomLine;
                        public View topLine;

                        public FlowViewHolder(View itemView) {
                                super(itemView);
                                this.topLine = itemView.findViewById(R.id.line_top);
                                this.nodeImage = (ImageView)itemView.findViewById(R.id.node);
                                this.bottomLine = itemView.findViewById(R.id.line_bottom);
                                this.statusText = (TextView)itemView.findViewById(R.id.status_text);
                                this.timeText = (TextView)itemView.findViewById(R.id.status_time);
                        }
                }
        }
}
