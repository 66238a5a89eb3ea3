package com.meituan.passport.sso;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The accounts the maker's other apps are logged in with: the user picks one and logs in with it;
 * the pick is told on resultObservable.
 */
public class SSODialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeRedirect;
    public List<SSOInfo> ssoInfoList = new ArrayList<>();
    final PublishSubject<SSOInfo> infoSubject = PublishSubject.create();
    public final Observable<SSOInfo> resultObservable = infoSubject;
    SSOInfoAdapter adapter;
    LinearLayout itemContainer;
    PassportButton loginButton;
    int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PassportDialogFragment);
        adapter = new SSOInfoAdapter(getContext());
        adapter.infos = ssoInfoList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.passport_fragment_sso, container, false);
        itemContainer = (LinearLayout) view.findViewById(R.id.passport_sso_items);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, itemContainer);
            item.setOnClickListener(SSOTabClickListener.create(this));
            itemContainer.addView(item);
        }
        selectItem(0);
        loginButton = (PassportButton) view.findViewById(R.id.passport_sso_login);
        loginButton.setClickAction(SSOLoginClickAction.create(this));
        return view;
    }

    void selectItem(int index) {
        if (index < itemContainer.getChildCount()) {
            itemContainer.getChildAt(index).setSelected(true);
        }
    }

    /** The user chose to log in with the selected account: the dialog closes. */
    void onLoginClicked() {
        dismissAllowingStateLoss();
    }
}
