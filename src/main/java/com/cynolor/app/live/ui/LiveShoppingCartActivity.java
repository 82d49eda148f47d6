/*
 * Shows the live shopping cart by placing a LiveShoppingCartFragment in its layout's container the
 * first time its view is built. The fragment receives the activity's firstSeat value and is marked
 * visible. The static start method passes the first-seat value under BSNL_firstseat when launching
 * the activity. There is no presenter, and the intent, data and listener hooks do nothing.
 */
package com.cynolor.app.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;

public class LiveShoppingCartActivity extends BaseMVPActivity {

    /**
     * The extra uses the same BSNL_firstseat key that the cart fragment's arguments use.
     */
    public static void start(Context context, String firstseat) {
        Intent intent = new Intent(context, LiveShoppingCartActivity.class);
        intent.putExtra("BSNL_firstseat", firstseat);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        // If the container already holds a fragment, for example one restored after recreation,
        // the method returns early so no duplicate is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_shopping_cart) != null) {
            return;
        }

        LiveShoppingCartFragment fragment = new LiveShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BSNL_is_visible", true);
        // firstSeat comes from the base activity and is passed on unchanged to the fragment.
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_shopping_cart, fragment);
        ft.show(fragment);
        // commitAllowingStateLoss does not throw after state has been saved, but the add can be
        // lost if the activity is then restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }
}
