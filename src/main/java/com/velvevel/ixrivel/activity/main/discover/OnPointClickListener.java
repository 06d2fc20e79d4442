/*
 * Opens PointLearnRecordActivity for the tapped grid cell, passing that point's pointid and unitid
 * as extras. The list is the one the cell's GridViewAdapter displays, so the tapped position
 * indexes the same point.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velvevel.ixrivel.bean.EvaluationWorkBean.Pointlist;

import java.util.List;

 class OnPointClickListener implements AdapterView.OnItemClickListener {
  final EvluationWorkAdapter adapter;
  final List pointList;

   OnPointClickListener(EvluationWorkAdapter adapter, List pointList) {
    this.adapter = adapter;
    this.pointList = pointList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
                          int position, long id) {
    Intent intent = new Intent(adapter.activity,
        PointLearnRecordActivity.class);
    intent.putExtra("pointid",
        ((Pointlist) pointList.get(position)).getPointid());
    intent.putExtra("unitid",
        ((Pointlist) pointList.get(position)).getUnitid());
    // Started with request code 0. EvaluationWorkActivity reloads when the returned result code is
    // 1.
    adapter.activity.startActivityForResult(intent, 0);
  }
}
