/*
 * Interface fields are implicitly public static final and are computed once, when the interface is
 * first initialized. The URLs are chosen by FeatureFlags.productionMode, and the pixel sizes stay
 * fixed at whatever AppGlobals.uiScale held at that moment.
 */
package com.velvevel.ixrivel.config;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.FeatureFlags;

public interface AppConstants {
    String unusedString = null;

    Boolean isProduction = FeatureFlags.productionMode;
    Boolean enableLeakCanary = FeatureFlags.leakCanaryEnabled;
    Boolean mockData = FeatureFlags.mockEnabled;
    /**
     * The Boolean flag is unboxed in the ternary; true picks the first address.
     */
    String apiBaseUrl = isProduction
            ? "http://api.study-app.example"
            : "http://203.0.113.10:8080";
    String webBaseUrl = isProduction
            ? "http://jc.edu-company.example"
            : "http://cs.edu-company.example:9100";

    String aiBaseUrl = isProduction
            ? "http://ai.edu-company.example"
            : "http://aitest.edu-company-cn.example:9100";

    /**
     * With uiScale 0.5625, 66 × 0.5625 = 37.125 is truncated by the int cast to 37 px.
     */
    int titleBarHeight = (int) (66.0F * AppGlobals.uiScale);
    int smallTitleHeight = (int) (54.0F * AppGlobals.uiScale);
    int tabHeight = (int) (48.0F * AppGlobals.uiScale);
    int itemHeight = (int) (38.0F * AppGlobals.uiScale);

    String[] industryNames = {"IT|通信|电子|互联网", "金融业","房地产|建筑业", "商业服务","贸易|批发|零售|租赁业", "文体教育|工艺美术",
            "生产|加工|制造", "交通|运输|物流|仓储","服务业", "文化|传媒|娱乐|体育","能源|矿产|环保", "政府|非盈利机构","农|林|牧|渔|其他"};
    /**
     * Index 0 is empty, so indexes 1 to 5 name the five levels.
     */
    String[] educationLevels = {"","高中或以下","专科","本科","硕士","博士"};

    String[] genderNames = {"男", "女"};
}
