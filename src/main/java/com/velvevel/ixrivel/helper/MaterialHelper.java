/*
 * Caches material lists in the shared GloableParams.materialList table under a key built from the
 * subject and phase ids, e.g. subject "4" and phase "3" give "s4p3". The table is created on the
 * first store.
 */
package com.velvevel.ixrivel.helper;

import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.bean.MaterialBean;

import java.util.Hashtable;
import java.util.List;

public class MaterialHelper {

    public static List<MaterialBean> getMaterialList(String subjectId, String phaseId) {
        // Returns null when nothing has been stored yet or the key is absent.
        List<MaterialBean> materials = null;
        if (GloableParams.materialList != null) {
            materials = GloableParams.materialList.get("s" + subjectId + "p" + phaseId);
        }
        return materials;
    }

    public static void setMaterialList(String subjectId, String phaseId, List<MaterialBean> materials) {
        if (GloableParams.materialList == null) {
            GloableParams.materialList = new Hashtable<String, List<MaterialBean>>();
        }
        GloableParams.materialList.put("s" + subjectId + "p" + phaseId, materials);
    }


}
