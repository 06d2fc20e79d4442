/*
 * Builds a one-line parent description: the gender label from ConstantValue.gender, indexed by the
 * gender value, followed by province, city and county names from RegionDao, each preceded by one
 * space.
 */
package com.velvevel.ixrivel.helper;

import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.util.RegionDao;

public class ParentHelper {

    public static String formatDescription(ParentBean parentBean) {
        // A null bean yields an empty string, and each null field is simply skipped.
        String rStr = "";
        if(parentBean != null) {
            if(parentBean.getGender() != null) {
                rStr = ConstantValue.gender[parentBean.getGender()];
            }
            if(parentBean.getBirthday() != null) {
            }
            if(parentBean.getProvince() != null) {
                rStr += " " + RegionDao.getProvinceName(parentBean.getProvince());
            }
            if(parentBean.getCity() != null) {
                rStr += " " + RegionDao.getCityName(parentBean.getCity());
            }
            if(parentBean.getCounty() != null) {
                rStr += " " + RegionDao.getCountyName(parentBean.getCounty());
            }
        }
        return rStr;
    }
}
