/*
 * Holds the values returned at login on top of SidUidBean: an announcement list, several status
 * fields and a UserInfoBean, all with plain getters and setters. newscheme is the only field with
 * a starting value, so it reads 0 when never set, while the other boxed fields read null.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class LoginUserBean extends SidUidBean {
    private List<AnnouncementListBean> announcement;
    /**
     * Boxed Integer that is null until set, so check it for null or compare with equals before
     * unboxing.
     */
    private Integer csfirstlogin;
    private String needinfo; //是否需要补充信息
    private String needupdate; // 是否需要更新
    private Integer newmessage; // 是否有未读消息
    private UserInfoBean userinfo;
    /**
     * Initialized to 0, so it is non-null by default, but setNewscheme(null) still stores null.
     */
    private Integer newscheme = 0;// 是否有新的学习方案

    public Integer getNewscheme() {
        return newscheme;
    }

    @Override
    public String toString() {
        // Does not call super.toString, so fields inherited from SidUidBean are left out of the
        // text.
        return "LoginUserBean [announcement=" + announcement
                + ", csfirstlogin=" + csfirstlogin + ", needinfo=" + needinfo
                + ", needupdate=" + needupdate + ", newmessage=" + newmessage
                + ", userinfo=" + userinfo
                + ", newscheme=" + newscheme + "]";
    }

    public void setNewscheme(Integer newscheme) {
        this.newscheme = newscheme;
    }

    public Integer getCsfirstlogin() {
        return csfirstlogin;
    }

    public void setCsfirstlogin(Integer csfirstlogin) {
        this.csfirstlogin = csfirstlogin;
    }

    public String getNeedinfo() {
        return needinfo;
    }

    public void setNeedinfo(String needinfo) {
        this.needinfo = needinfo;
    }

    public String getNeedupdate() {
        return needupdate;
    }

    public void setNeedupdate(String needupdate) {
        this.needupdate = needupdate;
    }

    public Integer getNewmessage() {
        return newmessage;
    }

    public void setNewmessage(Integer newmessage) {
        this.newmessage = newmessage;
    }

    public List<AnnouncementListBean> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<AnnouncementListBean> announcement) {
        this.announcement = announcement;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

}
