package com.sankuai.waimai.store;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;

import java.io.Serializable;

/**
 * A store page that shows one block fragment (createFragment) over the whole window.
 */
public abstract class SGBaseCubeActivity extends SCBaseActivity {

    protected abstract SGBaseCubeFragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.wm_sc_cube_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wm_sc_cube_fragment_container, createFragment()).commitNow();
        }
    }

    /**
     * The page's argument of this name, handed over as an extra.
     */
    public Serializable getArgument(String key) {
        return getIntent().getSerializableExtra(key);
    }
}
