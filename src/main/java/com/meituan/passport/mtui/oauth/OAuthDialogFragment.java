/*
 * Shows a bottom dialog listing further login options, one tappable row per ItemData. newInstance
 * stores a copy of the list in the arguments bundle, and onCreate reads it back and keeps a
 * LayoutInflater. onViewCreated inflates a TextView row for each item into the passport_more_other
 * container, choosing each row's background by its position and putting dividers between rows.
 * ItemData holds a provider and a title and crosses the bundle as a Parcel, written and read in
 * the same order. Row taps go to DialogItemClickListener, and the background and cancel views get
 * their own listeners.
 */
package com.meituan.passport.mtui.oauth;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.dialogs.BottomDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public class OAuthDialogFragment extends BottomDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    ItemSelectListener listener;
    private LayoutInflater inflater;
    /**
     * Set in onCreate; without an arguments bundle it is an empty list, so onViewCreated then adds
     * no rows.
     */
    private ArrayList<ItemData> items;

    public static OAuthDialogFragment newInstance(List<ItemData> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, patchRedirect, true, "168571d281680bb97045a3719eeeab41", 4611686018427387904L)) {
            return (OAuthDialogFragment) PatchProxy.accessDispatch(new Object[]{list}, null, patchRedirect, true, "168571d281680bb97045a3719eeeab41");
        }
        OAuthDialogFragment oAuthDialogFragment = new OAuthDialogFragment();
        Bundle bundle = new Bundle();
        // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList and the
        // caller may pass any List; adding or removing items in the caller's list afterwards
        // leaves the arguments unchanged. onCreate reads the same "data" key.
        bundle.putParcelableArrayList("data", new ArrayList<>(list));
        oAuthDialogFragment.setArguments(bundle);
        return oAuthDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "25d3b260e976717d4478c8a7b58461b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "25d3b260e976717d4478c8a7b58461b1");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.items = getArguments().getParcelableArrayList("data");
        } else {
            this.items = new ArrayList<>();
        }
        // The inflater is kept for createItemView; onCreate runs before onViewCreated, so it is
        // set before any row is built.
        this.inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
    }

    @Override
    public final View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "ad90ae36de8bd687cadb71c7d27339ae", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "ad90ae36de8bd687cadb71c7d27339ae");
        }
        // The layout must hold the passport_more_other, passport_more_other_bg and
        // passport_more_other_cancel views that onViewCreated looks up.
        return layoutInflater.inflate(R.layout.passport_fragment_dialog_other_more, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "f69ed07731ca1495decbc085131c2d55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "f69ed07731ca1495decbc085131c2d55");
            return;
        }
        super.onViewCreated(view, bundle);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.passport_more_other);
        int size = this.items.size();
        int i = 0;
        for (ItemData itemData : this.items) {
            View createItemView = createItemView(itemData.title, linearLayout);
            // A lone item gets the single background and no divider. With more items, the first
            // gets start, the last gets end, and middle rows keep the layout's own background.
            if (1 == size) {
                createItemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_single_bg_selector));
            } else if (i == 0) {
                createItemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_start_bg_selector));
            } else {
                // For example, with three items i=1 gets a divider and the default background, and
                // i=2 gets the end background and a divider.
                if (i == size - 1) {
                    createItemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_end_bg_selector));
                }
                // Added before the row, so dividers sit between rows and n rows get n-1 of them.
                linearLayout.addView(createDivider(), dividerLayoutParams());
            }
            // Each listener is created with this dialog and the row's own ItemData.
            createItemView.setOnClickListener(DialogItemClickListener.create(this, itemData));
            linearLayout.addView(createItemView);
            i++;
        }
        // The outer background and the cancel view each get their own listener class, both created
        // with this dialog.
        view.findViewById(R.id.passport_more_other_bg).setOnClickListener(DialogCloseClickListener.create(this));
        view.findViewById(R.id.passport_more_other_cancel).setOnClickListener(DialogDismissClickListener.create(this));
    }

    /**
     * A new params object is returned for each divider, with the width filling the container.
     */
    private LinearLayout.LayoutParams dividerLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bbf56fd659f931fcca3dabaa8eb2cb05", 4611686018427387904L)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bbf56fd659f931fcca3dabaa8eb2cb05");
        }
        // The height is 1 px, which gives a thin full-width line.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    }

    private View createDivider() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c802921241efbc505cbf69293e72462e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c802921241efbc505cbf69293e72462e");
        }
        View view = new View(getContext());
        // The eight-digit string is parsed as ARGB, so its first two hex digits set the divider's
        // alpha.
        view.setBackgroundColor(Color.parseColor("#C74D4D4D"));
        return view;
    }

    private View createItemView(String str, LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{str, linearLayout}, this, patchRedirect, false, "a671a4dd72426a1b3f1dd0716dd065e9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{str, linearLayout}, this, patchRedirect, false, "a671a4dd72426a1b3f1dd0716dd065e9");
        }
        // The row layout's root must be a TextView for this cast. It is inflated against the
        // container for layout params but not attached, because onViewCreated adds it only after
        // any divider.
        TextView textView = (TextView) this.inflater.inflate(R.layout.passport_oauth_more_item, linearLayout, false);
        textView.setText(str);
        return textView;
    }

    /**
     * Receives the dialog along with the chosen item.
     */
    public interface ItemSelectListener {
        void onItemSelected(DialogFragment dialogFragment, ItemData itemData);
    }

    /**
     * Parcelable so that a list of items can be stored in the fragment's arguments bundle.
     */
    public static class ItemData implements Parcelable {
        public static final Parcelable.Creator<ItemData> CREATOR = new Parcelable.Creator<ItemData>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public ItemData createFromParcel(Parcel parcel) {
                if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, "bec933bb07472a949c321c3821fb501e", 4611686018427387904L)) {
                    return (ItemData) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, "bec933bb07472a949c321c3821fb501e");
                }
                return new ItemData(parcel);
            }

            @Override
            public ItemData[] newArray(int i) {
                return new ItemData[i];
            }
        };
        public static ChangeQuickRedirect patchRedirect;
        public String provider;
        public String title;

        public int describeContents() {
            return 0;
        }

        public ItemData() {
        }

        /**
         * provider is the first argument and title the second; neither is checked, so either may
         * be null.
         */
        public static ItemData create(String str, String str2) {
            if (PatchProxy.isSupport(new Object[]{str, str2}, null, patchRedirect, true, "248a54b19bc5e3ed984614b6911039d9", 4611686018427387904L)) {
                return (ItemData) PatchProxy.accessDispatch(new Object[]{str, str2}, null, patchRedirect, true, "248a54b19bc5e3ed984614b6911039d9");
            }
            ItemData itemData = new ItemData();
            itemData.provider = str;
            itemData.title = str2;
            return itemData;
        }

        public ItemData(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, "711bc166b31dc779ba66cc2e8e647189", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, "711bc166b31dc779ba66cc2e8e647189");
                return;
            }
            // Fields are read in the order writeToParcel writes them, provider then title;
            // changing one side's order without the other would swap the two values.
            this.provider = parcel.readString();
            this.title = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, patchRedirect, false, "e8cf24469b598d23f3457342fc67d480", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, patchRedirect, false, "e8cf24469b598d23f3457342fc67d480");
                return;
            }
            // Same order as the Parcel constructor reads.
            parcel.writeString(this.provider);
            parcel.writeString(this.title);
        }
    }
}
