/*
 * Builds a one-line, space-separated description of a parent from a gender name plus province,
 * city and county names, looking up each region id through RegionDao.
 */
package com.velvevel.ixrivel.helper;

import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.RegionDao;

public class AddressFormatter {

    /**
     * 性别 省 市 区
     */
    public static String formatAddress(ParentBean parentBean) {
        // Starts empty, so a null parent gives "" and a missing gender leaves a leading space; for
        // example, only province and city set gives " Province City".
        String address = "";

        if (parentBean != null) {
            if (null != parentBean.getGender()) {
                // Gender is used directly as an index into genderNames, so it must lie within that
                // array's bounds.
                address = AppConstants.genderNames[parentBean.getGender()];
            }

            parentBean.getBirthday();

            if (null != parentBean.getProvince()) {
                address = address + " " + RegionDao.getProvinceName(parentBean.getProvince());
            }

            if (null != parentBean.getCity()) {
                address = address + " " + RegionDao.getCityName(parentBean.getCity());
            }

            if (null != parentBean.getCounty()) {
                address = address + " " + RegionDao.getCountyName(parentBean.getCounty());
            }
        }

        return address;
    }
}
