/*
 * Composes an unlock confirmation from a price and the current user's coin and diamond balance,
 * then shows it in a CommonNewDialog. The dialog's two buttons are wired to the caller's callback.
 * The text is built once in the constructor, so the balance shown is the one at construction time.
 */
package com.velvevel.ixrivel.widget;

import android.app.Activity;

import com.velvevel.ixrivel.bean.AccountBean;
import com.velvevel.ixrivel.AppGlobals;

public class UnlockPrompt {
	/**
	 * 1 means chapter unlock and 3 means single knowledge-point unlock; any other value leaves
	 * message null.
	 */
	private int mode = 1;
	private int coinPrice;
	private int knowledgeCount;// 知识点数
	private int singlePrice; // 单个
	private String message;
	private Activity activity;
	public CommonNewDialog.ButtonClickListener callback;

	public UnlockPrompt(Activity activity, int coinPrice, int knowledgeCount, CommonNewDialog.ButtonClickListener callback) {
		this.activity = activity;
		this.callback = callback;
		mode = 1;
		this.coinPrice = coinPrice;
		this.knowledgeCount = knowledgeCount;
		buildMessage();
	}

	public UnlockPrompt(Activity activity, int singlePrice, CommonNewDialog.ButtonClickListener callback) {
		this.activity = activity;
		this.callback = callback;
		mode = 3;
		this.singlePrice = singlePrice;
		buildMessage();
	}

	private void buildMessage() {
		// Requires AppGlobals.currentUser to hold user info with an account.
		AccountBean accountBean = AppGlobals.currentUser.getUserinfo().getAccount();
		if (mode == 1) {
			// The diamond price is the coin price divided by 10 with integer division; for
			// example, 125 coins gives 12 diamonds.
			message = "是否花费" + coinPrice + "金币或" + (coinPrice / 10) + "钻石解锁本章答题记录？还有" + knowledgeCount + "个知识点未解锁。\n"
					+ "当前余额：" + accountBean.getCoin() + "金币 " + accountBean.getDiamond() + "钻石";
		} else if (mode == 3) {
			message = "是否花费" + singlePrice + "金币或" + (singlePrice / 10) + "钻石解锁本知识点答题记录？\n" + "当前余额："
					+ accountBean.getCoin() + "金币 " + accountBean.getDiamond() + "钻石";
		}
	}

	public void show() {
		// The first text is the decline button and the second the confirm button; both clicks go
		// to the callback given to the constructor.
		CommonNewDialog.create(activity).setContent(message).setButtonTexts("暂不解锁", "确定")
				.setButtonClickListener(callback).show();
	}
}
