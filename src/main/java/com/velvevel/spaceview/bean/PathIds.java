/*
 * Collects integer ids into separate lists for points, subunits, units, modules and subjects, and
 * renders all five lists as one JSON object string. parseId is the usual way in: it reads a
 * one-letter prefix and a number from the id, and a level to choose the list. toJson then writes
 * each list in a fixed key order through listToJson. The lists keep insertion order and allow
 * duplicates, so adding the same id twice makes it appear twice in the output.
 */
package com.velvevel.spaceview.bean;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseValueOf")
public class PathIds {

  /**
   * Each list is appended to by its add method and only read by toJson, which writes the ids in
   * the order they were added.
   */
  private List<Integer> points = new ArrayList<>();
  private List<Integer> subunits = new ArrayList<>();
  private List<Integer> units = new ArrayList<>();
  private List<Integer> modules = new ArrayList<>();
  private List<Integer> subjects = new ArrayList<>();

  /**
   * 添加点
   *
   * @param pointId 点id
   */
  public void addPoint(int pointId) {
    points.add(pointId);
  }

  /**
   * 添加子单元
   *
   * @param subunitId 子单元id
   */
  public void addSubunit(int subunitId) {
    subunits.add(subunitId);
  }

  /**
   * 添加单元
   *
   * @param unitId 单元id
   */
  public void addUnit(int unitId) {
    units.add(unitId);
  }

  /**
   * 添加模块
   *
   * @param moduleId 模块id
   */
  public void addModule(int moduleId) {
    modules.add(moduleId);
  }

  /**
   * 解析id
   */
  public void parseId(String id, int level) {
    // A "p" prefix goes to points whatever the level, so "p12" adds 12. If the rest is not an
    // integer, as in "pX", the NumberFormatException is swallowed and the id is dropped. Ids with
    // any other prefix are ignored.
    if (id.startsWith("p")) {
      // 解析为点
      try {
        int pointId = Integer.parseInt(id.substring(1));
        addPoint(pointId);
      } catch (NumberFormatException e) {}
    } else if (id.startsWith("u")) {
      try {
        int unitId = Integer.parseInt(id.substring(1));
        // The level picks the list for a "u" id. For example "u7" with level 3 adds 7 to units.
        // Level 2 sends it to modules, level 4 to subunits, and any other level drops it.
        switch(level) {
          case 2:	// 模块
            addModule(unitId);
            break;
          case 3:	// 单元
            addUnit(unitId);
            break;
          case 4:	// 子单元
            addSubunit(unitId);
            break;
          default:	// 不需要处理
            break;
        }

      } catch (NumberFormatException e) {}
    }

  }


  /**
   * 转换成字符串
   */
  public String toJson() {
    // {"subject":[10001], "module":[20001], "unit":[], "subunit":[], "point":[40001,40002,40003,40004,40005,40006,40007]}
    String path = "{\"subject\":" + listToJson(this.subjects) + ",";
    // Every key is always written, in the order subject, module, unit, subunit, point. An empty
    // list renders as [], and no escaping is needed because the values are integers only.
    path += "\"module\":" + listToJson(this.modules) + ",";
    path += "\"unit\":" + listToJson(this.units) + ",";
    path += "\"subunit\":" + listToJson(this.subunits) + ",";
    path += "\"point\":" + listToJson(this.points) + "}";
    return path;
  }

  /**
   * 转换成json
   * @param idList id整型数组
   * @return id字符串，形如"[40001,40002,40003,40004,40005,40006,40007]"
   */
  private String listToJson(List<Integer> idList) {
    String idListJson = "[";
    // The first id is written without a comma and each later one gets a leading comma. So
    // [40001,40002] becomes "[40001,40002]", and an empty list becomes "[]".
    if(idList.size() > 0) {
      idListJson += idList.get(0);
      for(int i = 1; i < idList.size(); i++) {
        idListJson += "," + idList.get(i);
      }
    }
    idListJson += "]";
    return idListJson;
  }

}
