package com.sankuai.waimai.business.address.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.manager.location.AddressManager;
import com.sankuai.waimai.platform.domain.manager.location.geo.UserAddressAPI;
import com.sankuai.waimai.platform.domain.manager.location.model.AddressListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses (v7/user/address/getaddr), opened at /addresslist. A tap chooses
 * one: the page answers RESULT_OK with it as the "address" extra (the checkout opens it for a
 * result); opened for no result, the chosen one becomes the current address. The one whose id
 * the "address_id" extra gives is marked; "add" opens the address editor and the list is loaded
 * again on return.
 */
public class AddressListActivity extends BaseActivity {
    private final List<AddressItem> addresses = new ArrayList<>();
    private ArrayAdapter<AddressItem> adapter;
    private ListView listView;
    private TextView emptyView;
    private long selectedAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_address_list_activity);
        selectedAddressId = getIntent().getLongExtra("address_id", -1);
        listView = (ListView) findViewById(R.id.list_address);
        emptyView = (TextView) findViewById(R.id.txt_address_empty);
        adapter = new ArrayAdapter<AddressItem>(this, android.R.layout.simple_list_item_activated_2, android.R.id.text1, addresses) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                AddressItem item = getItem(position);
                String building = TextUtils.isEmpty(item.addrBuildingNum) ? "" : " " + item.addrBuildingNum;
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.addrBrief + building);
                ((TextView) view.findViewById(android.R.id.text2)).setText(item.userName + " " + item.phone);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAddress(addresses.get(position));
            }
        });
        findViewById(R.id.txt_address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(AddressListActivity.this, PageUris.editAddress);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    private void loadAddresses() {
        String poiId = getIntent().getStringExtra("poi_id");
        RetrofitHelper.subscribe(RetrofitHelper.getApi(UserAddressAPI.class).fetchNewHistoryAddress(null, poiId),
                new RetrofitHelper.ResponseSubscriber<AddressListResponse>() {
                    @Override
                    public void onNext(AddressListResponse response) {
                        if (response == null || response.code != 0) {
                            showAddresses(null);
                            showToast(response == null || TextUtils.isEmpty(response.message) ? getString(R.string.wm_address_list_load_failed) : response.message);
                        } else {
                            showAddresses(response.addressItems);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showAddresses(null);
                        showToast(R.string.wm_address_list_load_failed);
                    }
                }, getNetworkTag());
    }

    private void showAddresses(List<AddressItem> items) {
        addresses.clear();
        if (items != null) {
            addresses.addAll(items);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
        listView.clearChoices();
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).id == selectedAddressId) {
                listView.setItemChecked(i, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        RetrofitHelper.cancel(getNetworkTag());
        super.onDestroy();
    }

    private void selectAddress(AddressItem item) {
        if (getCallingActivity() == null) {
            AddressManager.saveAddress(this, item);
        }
        Intent data = new Intent();
        data.putExtra("address", item);
        setResult(RESULT_OK, data);
        finish();
    }
}
