/*
 * Screen that supplies the activity_address_book layout to BaseActivity and does no view setup or
 * data loading of its own.
 */
package com.telbedor.hmt.activity.person;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;

public class AddressBookActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
