/*
 * Backs a single-choice address picker. Each Address's isCheck flag is the selection, and
 * lastSelectPosition records the index of the checked row. changeSelect moves or clears the
 * selection and redraws. addSourceLists picks up a selection that arrives already checked in newly
 * appended data.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseBsnlRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.viewHolder.AddressListDialogViewHolder;

import java.util.List;

public class AddressListSelectAdapter extends BaseBsnlRecycleViewAdapter<AddressListDialogViewHolder, Address> {

    /**
     * Starts at 0 even when no address is checked.
     */
    int lastSelectPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_address;
    }

    @Override
    public AddressListDialogViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getViewById(parent);
        return new AddressListDialogViewHolder(view);

    }

    public void changeSelect(int lastSelectPosition) {
        // For an index in range, every flag is cleared before one is set, so at most one address
        // stays checked. For example, changeSelect(2) on five items leaves only item 2 checked and
        // sets lastSelectPosition to 2.
        if (lastSelectPosition < lists.size()) {
            for (int i = 0; i < lists.size(); i++) {
                lists.get(i).isCheck = false;
            }
            this.lastSelectPosition = lastSelectPosition;
            lists.get(lastSelectPosition).isCheck = true;
        } else if (lastSelectPosition == Integer.MAX_VALUE) {
            // Integer.MAX_VALUE clears every selection
            for (Address address : lists) {
                address.isCheck = false;
            }

        }

        // Runs on every call, including an index at or past the end other than Integer.MAX_VALUE,
        // which changes no flag.
        notifyDataSetChanged();
    }

    @Override
    public void addSourceLists(List<Address> datas) {
        super.addSourceLists(datas);
        // Scans only the new batch and offsets the index so it is relative to the whole list.
        // If nothing is checked, the previous value stays.
        for (int i = 0; i < datas.size(); i++) {
            Address address = datas.get(i);
            if (address.isCheck) {
                // Example: lists held 2 items and 3 are appended, so lists.size() is 5. A checked
                // item at i = 1 gives 5 - 3 + 1 = 3. Only the first checked item in the batch
                // counts.
                lastSelectPosition = lists.size() - datas.size() + i;
                return;
            }
        }
    }

}
