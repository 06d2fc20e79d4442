/*
 * Drives the shop screens under Robolectric. Each step taps a view and then starts the intent the
 * current activity launched, so the extras one screen sets are the ones the next screen receives.
 * The second test reads the order endpoint's request count before the checkout screen starts and
 * again after it has started.
 */
package com.velvevel.ixrivel.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.CheckoutCounterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    @Test
    public void addressThenConfirmThenProductDetails() throws Exception {
        ShoppingAddressActivity address = start(ShoppingAddressActivity.class);
        assertEquals("收货地址", textOf(address, R.id.tv_head_context));
        click(address, R.id.tv_save);
        // The confirm screen's intent is replayed rather than built by hand, so saving the address
        // must start that screen with the extras it needs.
        ConfirmAddressActivity confirm = start(ConfirmAddressActivity.class, nextStarted(address));
        click(confirm, R.id.tv_head_right);
        ProductDetailsActivity product = start(ProductDetailsActivity.class, nextStarted(confirm));
        // The detail tab switches on a raw ACTION_DOWN at the origin rather than on a click, so
        // the tab has to react to touch-down alone.
        product.findViewById(R.id.ll_detailtab).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("图文详情", textOf(product, R.id.tv_detailtab));
        assertNotNull(((ImageView) product.findViewById(R.id.iv_detail)).getDrawable());
        // The back arrow finishes the product screen and opens nothing.
        click(product, R.id.left);
        assertTrue(product.isFinishing());
    }

    @Test
    public void waitingOrderGoesToTheCheckoutCounterWhichMakesNoOrderWithoutAnAmount() throws Exception {
        loginWith("student01", "abc123");
        WaitPayingActivity waiting = start(WaitPayingActivity.class);
        assertEquals("待付款", textOf(waiting, R.id.tv_head_context));
        click(waiting, R.id.tv_checkout);
        Intent checkout = nextStarted(waiting);
        assertEquals(CheckoutCounterActivity.class.getName(), checkout.getComponent().getClassName());
        // This count is taken before the checkout screen starts, so any order request sent while
        // it opens would show up in the comparison below.
        int orders = server.requestCount("/detector/api/submit/s/unifiedorder");
        // Started from the waiting screen's intent, the checkout screen finishes straight away.
        assertTrue(start(CheckoutCounterActivity.class, checkout).isFinishing());
        assertEquals(orders, server.requestCount("/detector/api/submit/s/unifiedorder"));
    }
}
