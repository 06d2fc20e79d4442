package com.velvevel.ixrivel.bean;

/**
 * 知识图谱中的单元
 */
public class UnitBean {
}
