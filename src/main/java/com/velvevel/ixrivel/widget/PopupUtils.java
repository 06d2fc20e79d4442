package com.velvevel.ixrivel.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

/**
 * 较早版本的学科与视图菜单：从标题栏下方弹出，所有按键的点击都交给 activity 的 onClick
 */
public class PopupUtils {

	public static PopupWindow createPopup(BaseActivity activity, int from) {
		View root = LayoutInflater.from(activity).inflate(R.layout.popup_top_menu, null);
		PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 高频考点页（3）点击外部即关闭
		if (from == 3) {
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.setOutsideTouchable(true);
		}
		int[] ids = {R.id.popup_main, R.id.close_layout, R.id.btn_subject1, R.id.btn_subject2, R.id.btn_subject3,
				R.id.btn_subject8, R.id.btn_subject9, R.id.btn_mainview, R.id.btn_space, R.id.btn_scanner};
		for (int id : ids) {
			root.findViewById(id).setOnClickListener(activity);
		}
		View title = activity.findViewById(R.id.iv_left_menu);
		popup.showAsDropDown((View) title.getParent());
		return popup;
	}
}
