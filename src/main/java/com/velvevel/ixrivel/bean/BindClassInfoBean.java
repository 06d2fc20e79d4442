/*
 * Adds a list of linked classes to the common recode and errmsg. Each class has a name, school
 * address, status and time, all as strings. The list is null when never filled.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * getstuclassinfo 的回复：学生关联的班级
 */
public class BindClassInfoBean extends BaseBean {

    private List<Group> group;

    public List<Group> getGroup() {
        return group;
    }

    /**
     * 一个班级：名称、学校地址、关联状态与时间
     */
    public static class Group {
        private String name;
        private String address;
        private String status;
        private String time;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
