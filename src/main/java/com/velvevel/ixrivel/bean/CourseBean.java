/*
 * A chosen textbook with id, name and cover image path; the cover can be set but has no getter.
 */
package com.velvevel.ixrivel.bean;

/**
 * 学生某一学科所选的教材
 */
public class CourseBean {
    private Long id;
    private String name;
    private String img;// 教材封面

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
