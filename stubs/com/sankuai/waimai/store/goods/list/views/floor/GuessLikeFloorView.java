// Stand-in for the store's "you may like" floor (no first-commit file is in this package): only its
// listener is named by the project's files. The listener is the goods cell's action callback
// under the floor's names: a cell's tap, add, spec and extra events are handed on to them.
package com.sankuai.waimai.store.goods.list.views.floor;

import android.view.View;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.util.FloatHolder;

public class GuessLikeFloorView {

    public interface FloorViewListener extends CellActionCallback {
        void onSpuClick(GoodsSpu spu, FloatHolder holder, int index);

        void onSpuExtraClick(GoodsSpu spu, FloatHolder holder, int index);

        void onSpuOptionClick(GoodsSpu spu, int position);

        void onAddClick(GoodsSpu spu, View spuView, FloatHolder holder, int index);

        @Override
        default void onItemClick(GoodsSpu spu, View cellView, FloatHolder holder, int position) {
            onSpuClick(spu, holder, position);
        }

        @Override
        default void onCartAdd(GoodsSpu spu, FloatHolder holder, int position) {
            onAddClick(spu, null, holder, position);
        }

        @Override
        default void onCartRemove(GoodsSpu spu, FloatHolder holder, int position) {
            onSpuExtraClick(spu, holder, position);
        }

        @Override
        default void onSpecClick(GoodsSpu spu, int position) {
            onSpuOptionClick(spu, position);
        }
    }
}
