/*
 * Declares the context a confirm-page block works with: two suppliers it can query for a checked
 * flag and a remaining time, and two actions that carry block state and option updates.
 */
package com.sankuai.waimai.business.order.api.confirm.block;

import com.meituan.android.cube.pga.action.Action;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.type.BlockContext;

import java.util.Map;

public interface ConfirmBlockSource extends BlockContext {

  final class BlockState {
    public boolean enabled;
    public boolean visible;
    public String message;
  }

  ActionSupplier<Boolean> isChecked();

  ActionSupplier<Long> getTimeLeft();

  Action<BlockState> getStateObserver();

  Action<Tuple<Integer, Map<String, Object>>> getOptionsObserver();
}
