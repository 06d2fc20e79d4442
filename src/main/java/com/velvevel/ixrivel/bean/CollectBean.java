package com.velvevel.ixrivel.bean;

/**
 * 收藏的试卷 / 已登分的试卷列表（getFavoritePaperList、getScorePaperList 的返回）
 */
public class CollectBean extends ExmaListBean {
}
