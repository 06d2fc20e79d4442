/*
 * Describes a textbook edition. It does not extend `BaseBean`, so it appears only nested inside
 * other responses.
 */
package com.velvevel.ixrivel.bean;

/**
 * 教材版本
 */
public class MaterialBean {
    /**
     * A boxed value that may be null; unboxing it into a `long` then throws a
     * `NullPointerException`.
     */
    private Long id;
    private String name;
    private int subject;
    private String img; // 教材封面

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter, so `name` is the one field that can be changed after parsing.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getSubject() {
        return subject;
    }

    public String getImg() {
        return img;
    }
}
