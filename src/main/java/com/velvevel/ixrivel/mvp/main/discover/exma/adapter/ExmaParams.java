/*
 * Carries paper search filters: either an area id alone, or a grade, material and paper name
 * together. Fields a constructor does not set keep 0 or null.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

public class ExmaParams {

    int areaId;
    int materialId;
    String paperName;
    int gradeId;

    public ExmaParams(int areaId) {
        this.areaId = areaId;
    }

    public ExmaParams() {
    }

    /**
     * A null materialId throws on unboxing, because the field is a plain int.
     */
    public ExmaParams(int gradeId,Integer materialId, String paperName) {
        this.gradeId = gradeId;
        this.materialId = materialId;
        this.paperName = paperName;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getPaperName() {
        return paperName;
    }
}
