/*
 * Shows the banks a user can pay with, split into debit and credit groups, as one flat list with a
 * card-type header, a hot-bank section and alphabetical sections, plus a side alphabet bar for
 * jumping between sections. onCreate reads BankInfo from the arguments. onActivityCreated, or a
 * successful request of type 0, passes the Banks to showBanks. That builds a group for each
 * non-null card list and fills the list from the group whose type matches cardType. populateGroup
 * records each section's list position in sectionPositions so scrollToSection can jump to it.
 * Tapping an eligible card starts PayActivity with its bank and pay types.
 */
package com.meituan.android.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.adapter.BankListAdapter;
import com.meituan.android.pay.model.BankCardListChooseType;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.Banks;
import com.meituan.android.pay.widget.view.PinnedHeaderListView;
import com.meituan.android.pay.widget.view.QuickAlphabeticBar;
import com.meituan.android.paybase.activity.BaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.assist.BaseListAdapter;
import com.meituan.android.paycommon.lib.fragment.PayListFragment;
import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MTCBanksFragment extends PayListFragment implements AbsListView.OnScrollListener,
        QuickAlphabeticBar.OnLetterChangedListener, RequestCallback {
    /**
     * One card type's bank list together with the order amount and whether the other card type
     * also has cards; populateGroup uses hasOtherCards and cardType to build the choose-type
     * header row.
     */
    public static final class BankCardGroup {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Set by buildGroups to whether the opposite card type's list is non-empty.
         */
        boolean hasOtherCards;
        List<BankCard> cards;
        private double amount;
        /**
         * Value of groupCount() when the group was added, so debit gets 0 and credit gets 1 when
         * both lists exist.
         */
        private int index;
        BankListAdapter.CardType cardType;

        public BankCardGroup(int index, List<BankCard> cards, double amount, BankListAdapter.CardType cardType, boolean hasOtherCards) {
            // The boolean is passed to the patch dispatcher as byte 1 or 0, as in every other
            // method with a boolean argument.
            Object[] args = {index, cards, amount, cardType, hasOtherCards ? (byte) 1 : (byte) 0};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
                return;
            }
            this.index = index;
            this.cards = cards;
            this.amount = amount;
            this.cardType = cardType;
            this.hasOtherCards = hasOtherCards;
        }
    }

    /**
     * Checked by PatchProxy.isSupport at the top of each method; when that reports true,
     * accessDispatch runs in place of the method body and its result is returned.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the "extraData" argument; copied into the request parameters and also handed to
     * PayActivity.start when a card is chosen.
     */
    private HashMap<String, String> extraData;
    private BankInfo bankInfo;
    @MTPayNeedToPersist
    private Banks banks;
    /**
     * From BankInfo; in onItemClick a card whose amount is below this value does nothing when
     * tapped.
     */
    private double orderMoney;
    private QuickAlphabeticBar alphabetBar;
    /**
     * Groups are appended, debit before credit, and are never removed here.
     */
    List<BankCardGroup> groups;
    /**
     * Entry k is the list position of the k-th letter on the alphabet bar; entry 0 is always
     * position 0, the top of the list, for the hot section.
     */
    private ArrayList<Integer> sectionPositions;
    /**
     * Decides which group populateGroup shows; starts as DEBIT.
     */
    @MTPayNeedToPersist
    BankListAdapter.CardType cardType;

    public MTCBanksFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.groups = new ArrayList<>();
        this.cardType = BankListAdapter.CardType.DEBIT;
    }

    @Override
    public final BaseListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (BaseListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // Rebuilds the list for the card type chosen in the list header.
        return new BankListAdapter(getActivity(), new BankSelectionListener(this));
    }

    /**
     * If there are no arguments or no BankInfo, banks stays null, and showBanks later shows the
     * no-banks dialog and leaves the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.bankInfo = (BankInfo) getArguments().get("bankInfo");
            this.extraData = (HashMap) getArguments().get("extraData");
            if (this.bankInfo != null) {
                this.banks = this.bankInfo.getBanks();
                this.orderMoney = this.bankInfo.getOrderMoney();
            }
        }
    }

    @Override
    @SuppressLint({"InflateParams"})
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // The root is inflated without a parent, and the alphabet bar is inflated against the
        // container for its layout parameters and then added by hand as the container's last
        // child.
        ViewGroup container = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.mpay__fragment_bank_list, null, false);
        this.alphabetBar = (QuickAlphabeticBar) LayoutInflater.from(getActivity()).inflate(R.layout.mpay__listview_alphabar, container, false);
        this.alphabetBar.setOnTouchListener(BankListTouchListener.getInstance());
        container.addView(this.alphabetBar);
        return container;
    }

    /**
     * Stops v's parent from intercepting the rest of this touch gesture; returning false reports
     * the event as not consumed, so v still handles it.
     */
    public static boolean disallowParentIntercept(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, null, patchRedirect, true, "")).booleanValue();
        }
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because populateGroup needs the list view and the
        // alphabet bar created in createContentView.
        showBanks(this.banks);
    }

    @Override
    public final boolean onBackClicked() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        Analytics.event("", "", null, Analytics.EventType.CLICK, -1);
        return super.onBackClicked();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.onStart();
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.mpay__banklist_title);
        Analytics.pageEvent("", "POP", null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A cache colour hint of 0 is transparent; the built-in fast scroller is turned off
        // because the alphabet bar handles quick navigation.
        getListView().setCacheColorHint(0);
        getListView().setFastScrollEnabled(false);
        getListView().setOnScrollListener(this);
        this.alphabetBar.setOnTouchingLetterChangedListener(this);
    }

    private void showBanks(Banks result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "");
            return;
        }
        // With no Banks, or with both lists null or empty, a dialog is shown and the fragment pops
        // itself; a RuntimeException from popBackStack is caught and logged instead of crashing.
        if (result == null || (CollectionUtils.isEmpty(result.getCredit()) && CollectionUtils.isEmpty(result.getDebit()))) {
            PayDialog2.show(getActivity(), Integer.valueOf(R.string.mpay__no_banks));
            try {
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            } catch (RuntimeException e) {
                Analytics.event("", new Analytics.AnalyseErrorBuilder().put("scene", "MTCBanksFragment_handleBanks").put("message", e.getMessage()).params);
                return;
            }
        }
        buildGroups(result);
        // Only the group of the current cardType is shown. If that type's list was null, it has no
        // group and nothing is filled in.
        for (BankCardGroup group : this.groups) {
            if (group.cardType == this.cardType) {
                populateGroup(group);
            }
        }
    }

    /**
     * Each group's hasOtherCards flag reflects the other list. For example, debits [A] and credits
     * [] give a debit group with false and a credit group with true; an empty list still gets a
     * group, and only a null list is skipped.
     */
    private void buildGroups(Banks banks) {
        if (PatchProxy.isSupport(new Object[]{banks}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{banks}, this, patchRedirect, false, "");
            return;
        }
        List<BankCard> credits = banks.getCredit();
        List<BankCard> debits = banks.getDebit();
        boolean containsDebits = !CollectionUtils.isEmpty(debits);
        boolean containsCredits = !CollectionUtils.isEmpty(credits);
        addGroup(debits, this.orderMoney, BankListAdapter.CardType.DEBIT, containsCredits);
        addGroup(credits, this.orderMoney, BankListAdapter.CardType.CREDIT, containsDebits);
    }

    /**
     * The new group's index is the number of groups already held; the adapter is notified after
     * every add, though the rows themselves are set later by populateGroup.
     */
    private void addGroup(List<BankCard> cards, double orderMoney, BankListAdapter.CardType cardType, boolean hasOtherCards) {
        if (PatchProxy.isSupport(new Object[]{cards, orderMoney, cardType, hasOtherCards ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cards, orderMoney, cardType, hasOtherCards ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "");
            return;
        }
        if (cards == null) {
            return;
        }
        int groupIndex = groupCount();
        this.groups.add(new BankCardGroup(groupIndex, cards, orderMoney, cardType, hasOtherCards));
        this.adapter.notifyDataSetChanged();
    }

    private int groupCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).intValue();
        }
        return this.groups.size();
    }

    @Override
    public final void onRequestSuccess(int type, Object data) {
        if (PatchProxy.isSupport(new Object[]{type, data}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, data}, this, patchRedirect, false, "");
            return;
        }
        // Only request type 0 with non-null data is treated as a Banks result.
        if (type == 0 && data != null) {
            this.banks = (Banks) data;
            showBanks(this.banks);
        }
    }

    @Override
    public final void onRequestException(int type, Exception e) {
    }

    @Override
    public final void onRequestStart(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, patchRedirect, false, "");
            return;
        }
        // The loading view shown here is hidden in onRequestFinal.
        showLoadingView();
    }

    @Override
    public final void onRequestFinal(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, patchRedirect, false, "");
            return;
        }
        hideLoadingView();
    }

    @Override
    public final String getEmptyHint() {
        return "";
    }

    @Override
    public final void onNoData() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, scrollState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, scrollState}, this, patchRedirect, false, "");
            return;
        }
        // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_TOUCH_SCROLL: FPS measuring starts
        // when a finger drags the list and stops when it comes to rest, and a fling (state 2)
        // leaves it running.
        if (scrollState == 0) {
            Metrics.getInstance().stopCustomFPS(MTCBanksFragment.class.getName());
        } else if (scrollState == 1) {
            Metrics.getInstance().startCustomFPS(MTCBanksFragment.class.getName());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, patchRedirect, false, "");
            return;
        }
        ((PinnedHeaderListView) getListView()).handleScroll(view, (BankListAdapter) this.adapter, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void scrollToSection(int section) {
        if (PatchProxy.isSupport(new Object[]{section}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{section}, this, patchRedirect, false, "");
            return;
        }
        // section indexes sectionPositions, which lines up with the letters given to the alphabet
        // bar, so populateGroup must have run first.
        getListView().setSelection(this.sectionPositions.get(section).intValue());
    }

    /**
     * Row order: 0 the choose-card-type title, 1 the type switch row, 2 the hot-bank title, then
     * the sorted hot banks, then every card in sorted order with a letter title before the first
     * card of each new first letter, so hot banks appear twice.
     */
    void populateGroup(BankCardGroup group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, patchRedirect, false, "");
            return;
        }
        ArrayList<Object> itemCollection = new ArrayList<>();
        ArrayList<String> alphas = new ArrayList<>();
        this.sectionPositions = new ArrayList<>();
        List<BankCard> hotBanks = filterHotBanks(group.cards);
        itemCollection.add(getString(R.string.mpay__choose_card_type));
        itemCollection.add(new BankCardListChooseType(group.cardType, group.hasOtherCards, getString(R.string.mpay__creditcard), getString(R.string.mpay__debitcard), this.banks.isNoCredit(), this.banks.getCreditDesc()));
        itemCollection.add(getString(R.string.mpay__hot_bank_title));
        alphas.add(getString(R.string.mpay__hot));
        this.sectionPositions.add(Integer.valueOf(0));
        sortByCharacter(hotBanks);
        itemCollection.addAll(hotBanks);
        sortByCharacter(group.cards);
        getListView().setDivider(null);
        // Title positions count the rows already added. With 2 hot banks and sorted cards A1, A2
        // and B1, this is 5: title A goes at 5, A1 at 6, A2 at 7, title B at 5 + 2 + 1 = 8 and B1
        // at 9.
        int firstAlphaTitlePosition = hotBanks.size() + 3;
        int cardCount = group.cards.size();
        int alphaItemSize = 0;
        char alpha = ' ';
        for (int i = 0; i < cardCount; i++) {
            String character = group.cards.get(i).getCharacter();
            // Cards with an empty character get no title. Because they sort first, they sit right
            // after the hot banks, before any letter title.
            char currentAlpha = TextUtils.isEmpty(character) ? ' ' : character.toUpperCase().charAt(0);
            // A new title is added only when the upper-cased first letter differs from the
            // previous one.
            if (!(currentAlpha == ' ' || currentAlpha == alpha)) {
                itemCollection.add(String.valueOf(currentAlpha));
                alphas.add(String.valueOf(currentAlpha));
                this.sectionPositions.add(Integer.valueOf((alphaItemSize + firstAlphaTitlePosition) + i));
                alpha = currentAlpha;
                alphaItemSize++;
            }
            itemCollection.add(group.cards.get(i));
        }
        setItems(itemCollection);
        // When the group has no cards, the alphabet bar keeps its previous letters and the adapter
        // keeps the rows set just above.
        if (!CollectionUtils.isEmpty(group.cards)) {
            this.alphabetBar.setAlphas(alphas.toArray(new String[alphas.size()]));
            this.alphabetBar.setShouldMeasureHeight(true);
            this.alphabetBar.setShouldMakePath(true);
            this.alphabetBar.requestLayout();
            ((BankListAdapter) this.adapter).setOrderMoney(this.orderMoney);
            // Set again with a copy after the adapter has the order money.
            setItems(new ArrayList<>(itemCollection));
        }
    }

    /**
     * Returns a new list of the cards marked hot in their input order; it is empty when the input
     * is null or empty.
     */
    private List<BankCard> filterHotBanks(List<BankCard> banks) {
        if (PatchProxy.isSupport(new Object[]{banks}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{banks}, this, patchRedirect, false, "");
        }
        List<BankCard> hotBanks = new ArrayList<>();
        if (!CollectionUtils.isEmpty(banks)) {
            for (BankCard bank : banks) {
                if (bank.isHot()) {
                    hotBanks.add(bank);
                }
            }
        }
        return hotBanks;
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{l, v, position, new Long(id)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{l, v, position, new Long(id)}, this, patchRedirect, false, "");
            return;
        }
        // Titles and the header row are not BankCard items, so tapping them does nothing.
        Object item = this.adapter.getItem(position);
        if (item instanceof BankCard) {
            BankCard card = (BankCard) item;
            // With orderMoney 100, a card with amount 50 is ignored; an amount of exactly 100 goes
            // through.
            if (this.orderMoney > card.getAmount()) {
                return;
            }
            if (!card.isErrorStatus()) {
                if (PatchProxy.isSupport(new Object[]{card}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{card}, this, patchRedirect, false, "");
                    return;
                }
                // extraData is copied first, so bank_type and pay_type replace any keys of the
                // same name from it.
                HashMap<String, String> params = new HashMap<>();
                if (this.extraData != null) {
                    params.putAll(this.extraData);
                }
                params.put("bank_type", card.getBankType());
                params.put("pay_type", card.getPayType());
                // Assumes the host activity implements RequestCallback to receive the result of
                // the submit request.
                PayActivity.start(this.bankInfo.getSubmitUrl(), params, this.extraData, 0, (RequestCallback) getActivity());
                Analytics.event("", "", new Analytics.AnalyseErrorBuilder().put("name", card.getName()).put("bankType", card.getBankType()).put("cardType", card.getCardType()).params, Analytics.EventType.CLICK, -1);
            }
        }
    }

    private void sortByCharacter(List<BankCard> cards) {
        if (PatchProxy.isSupport(new Object[]{cards}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cards}, this, patchRedirect, false, "");
            return;
        }
        // Sorts the given list in place, so group.cards keeps the sorted order after this call.
        Collections.sort(cards, BankCardComparator.getInstance());
    }

    /**
     * A card without a character sorts before one with a character, and two such cards compare
     * equal; for example "" against "B" gives Boolean.compare(false, true) = -1. Otherwise whole
     * strings are compared after upper-casing, so "abc" and "ABC" tie.
     */
    public static int compareByCharacter(BankCard card1, BankCard card2) {
        if (PatchProxy.isSupport(new Object[]{card1, card2}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{card1, card2}, null, patchRedirect, true, "")).intValue();
        }
        String character1 = card1.getCharacter();
        String character2 = card2.getCharacter();
        return (TextUtils.isEmpty(character1) || TextUtils.isEmpty(character2)) ? Boolean.compare(!TextUtils.isEmpty(character1), !TextUtils.isEmpty(character2)) : card1.getCharacter().toUpperCase().compareTo(card2.getCharacter().toUpperCase());
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // The close page event is logged before the superclass stops the fragment.
        Analytics.pageEvent("", "CLOSE", null);
        super.onStop();
    }
}
