package com.sankuai.waimai.business.order.api.confirm.block;

import com.meituan.android.cube.pga.common.EventChannel;
import com.meituan.android.cube.pga.common.Tuples;
import com.meituan.android.cube.pga.common.ValueProvider;
import com.meituan.android.cube.pga.type.BlockContract;

import java.util.Map;

public interface ConfirmBlockSource extends BlockContract {

  final class BlockState {
    public boolean enabled;
    public boolean visible;
    public String message;
  }

  ValueProvider<Boolean> isChecked();

  ValueProvider<Long> getTimeLeft();

  EventChannel<BlockState> getStateObserver();

  EventChannel<Tuples.Pair<Integer, Map<String, Object>>> getOptionsObserver();
}
