/*
 * Binds the four PayDialog views by id and wires three of them to onClickBuydison,
 * onClickBuyweixinButton and onClickBuyzhifubaobutton; unbind clears the four fields but leaves
 * the listeners on the views.
 */
package com.velvevel.ixrivel.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class PayDialog$$ViewBinder<T extends com.velvevel.ixrivel.widget.PayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing btn_dissmiss id, or a view there that is not an ImageView, stops binding here with
    // an error naming both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_dissmiss, "field 'iv_dissmiss' and method 'onClickBuydison'");
    target.iv_dissmiss = finder.castView(view, R.id.btn_dissmiss, "field 'iv_dissmiss'");
    // The debouncing listener drops quick repeated taps, so a double tap runs the handler once
    // rather than posting two events or dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBuydison();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_weixin_btn, "field 'iv_weixin_btn' and method 'onClickBuyweixinButton'");
    target.iv_weixin_btn = finder.castView(view, R.id.btn_weixin_btn, "field 'iv_weixin_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBuyweixinButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zhufubao_btn, "field 'iv_zhufubao_btn' and method 'onClickBuyzhifubaobutton'");
    target.iv_zhufubao_btn = finder.castView(view, R.id.btn_zhufubao_btn, "field 'iv_zhufubao_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBuyzhifubaobutton();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_pay_money, "field 'tv_text_pay_money'");
    target.tv_text_pay_money = finder.castView(view, R.id.tv_text_pay_money, "field 'tv_text_pay_money'");
  }

  @Override public void unbind(T target) {
    target.iv_dissmiss = null;
    target.iv_weixin_btn = null;
    target.iv_zhufubao_btn = null;
    target.tv_text_pay_money = null;
  }
}
