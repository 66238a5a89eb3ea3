// Stand-in for the maker's chat SDK (not served): shows the app's own messages: the kinds it takes (by view type) and
// their views.
package com.sankuai.xm.imui.session.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.Set;

public interface IGeneralMsgAdapter extends IExtraAdapter {
    void init(Context context);

    Set<Integer> getViewTypes();

    int getViewType(GeneralMessage message);

    View createView(Context context, MessageEntity<GeneralMessage> entity, ViewGroup parent);

    void bindView(View view, MessageEntity<GeneralMessage> entity);

    void release();
}
