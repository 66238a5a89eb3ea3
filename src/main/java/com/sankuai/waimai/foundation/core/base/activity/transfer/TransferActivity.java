package com.sankuai.waimai.foundation.core.base.activity.transfer;

import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;

/**
 * An activity that only passes its intent on: its delegate decides which page opens next.
 */
public class TransferActivity extends BaseActivity {

    public Object transferDelegate;
}
