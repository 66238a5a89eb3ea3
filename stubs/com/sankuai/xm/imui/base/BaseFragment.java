// Stand-in for the maker's chat SDK (not served): the base of the chat screens' fragments.
package com.sankuai.xm.imui.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public void setPresenter(Object presenter) {
    }
}
