/*
 * Handles the homework request's response by writing the results directly into
 * EvaluationWorkActivity's fields. A body containing "recode" is parsed into EvaluationWorkBean.
 * Code 0 stores the bean and selects the unfinished list if it is non-empty, otherwise the
 * finished list; it then builds a new adapter, expands the first group and shows the list. A
 * non-zero code clears workBean and shows the server's errmsg in a dialog. A body without
 * "recode", or a result with both lists empty, shows a retry toast and calls leftRespond.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.EvaluationWorkBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

 class HomeworkCallback extends RequestCallBack<String> {
  final EvaluationWorkActivity activity;

  HomeworkCallback(EvaluationWorkActivity activity) {
    this.activity = activity;

  }

  @Override
  public void onFailure(HttpException error, String msg) {

    // Failures only report the exception code. workBean and the current list are left as they
    // were.
    activity.showErrorByCode(error.getExceptionCode());
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {

    DebugLog.print("获取测评作业："+responseInfo.result);

    // A plain substring test decides whether the body is parsed at all.
    if (responseInfo.result.contains("recode")) {// 有返回值
      EvaluationWorkBean tempWorkBean = GsonHelper
          .fromJson2(responseInfo.result,
              EvaluationWorkBean.class);
      if (tempWorkBean.getRecode() == 0) {// 返回值正常
        activity.workBean = tempWorkBean;
        if (activity.workBean.getResultmap0().size() != 0) {// 有未结束的
          // ----默认选中未结束
          activity.resultmaps = activity.workBean
              .getResultmap0();
          // A new adapter is made for each successful load and bound before expandGroup, which
          // needs a non-empty list; the branch condition provides one.
          activity.adapter = new EvluationWorkAdapter(
              activity);
          activity.expandable_listview_exaluation_work
              .setAdapter(activity.adapter);// 设置适配器
          // The setVisibility(0) that follows is View.VISIBLE.
          activity.expandable_listview_exaluation_work
              .expandGroup(0);// 默认展开第一项
          // 显示结果
          activity.expandable_listview_exaluation_work
              .setVisibility(0);
        } else if (activity.workBean.getResultmap0()
            .size() == 0
            && activity.workBean.getResultmap1()
            .size() != 0) {// 没有未结束的作业，有已经结束的作业
          // ----默认选中已经结束
          activity.resultmaps = activity.workBean
              .getResultmap1();
          activity.adapter = new EvluationWorkAdapter(
              activity);
          activity.expandable_listview_exaluation_work
              .setAdapter(activity.adapter);// 设置适配器
          activity.expandable_listview_exaluation_work
              .expandGroup(0);// 默认展开第一项
          // Checks the finished button so the radio state matches the list shown. check does not
          // fire the buttons' click listeners, so onClick is not run here.
          activity.raido_group_exaluation_work
              .check(R.id.radio_exaluation_work_right);// 默认选中已经结束
          // 显示结果
          activity.expandable_listview_exaluation_work
              .setVisibility(0);
        } else {
          // 没有任何作业
          activity.showShortToast(R.string.dialog_retry);
          activity.leftRespond();
        }
      } else {
        activity.workBean = null;// 未成功获取作业
        activity.expandable_listview_exaluation_work
            .setVisibility(View.INVISIBLE);
        activity.promptDialog = new CommonDialog(
            activity, R.style.dialog, "有谱提示", tempWorkBean.getErrmsg(),
            null, "确定", null);
        activity.promptDialog.show();
        activity.LoadingDismiss();
      }
    } else {
      // 网络获取失败
      activity.showShortToast(R.string.dialog_retry);
      activity.leftRespond();
    }
    // Runs on every success path, including after leftRespond.
    activity.LoadingDismiss();
  }
}
