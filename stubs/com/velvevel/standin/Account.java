// Stand-in for the app's backend, used by the tests and the start command: the stored state of
// one account (seeded from standin-seed.json, then changed by the requests the app sends).
package com.velvevel.standin;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Account {

    /** Keys of the per-subject textbook choices, named as in the app's UserInfoBean. */
    static final String[] COURSE_KEYS = {"math", "phy", "chm", "mas1", "mas2", "chmnew", "en"};

    String username;
    String password;
    String uid;
    /** 1 = student, 2 = parent. */
    Integer type;
    String name;
    String nickname;
    /** The "有谱账号" shown by the app; starts equal to username. */
    String youpuid;
    Integer gender;
    String headurl;
    String mobile;
    String email;
    Integer area;
    Long provice;
    Long city;
    Long county;
    Integer school;
    /** Phase code as the app parses it: "1" = 初中, "3" = 高中, "6" = 小学. */
    String phase;
    Integer grade;
    List<Integer> subjects;
    Map<String, Course> courses = new LinkedHashMap<>();
    Integer isvip;
    Integer coin;
    Integer diamond;
    String lastposition;
    String birthday;
    String education;
    String occupation;
    String recommended;
    /** Third-party ids; a non-null id means that binding is made. */
    String qqopenid;
    String weiboid;
    String weixinopenid;
    String safetreeaccount;
    String safetreepassword;
    /** Area code of the regional (优教) login this account belongs to, or null. */
    String vcomarea;
    /** The last feedback received from this account, decoded. */
    String feedback;

    static class Course {
        Long id;
        String name;
    }

    /** One field as a string (a course key gives its id, a list is joined with ","). */
    String field(String key) {
        if (Arrays.asList(COURSE_KEYS).contains(key)) {
            Course c = courses.get(key);
            return c == null || c.id == null ? null : String.valueOf(c.id);
        }
        try {
            Field f = Account.class.getDeclaredField(key);
            Object value = f.get(this);
            if (value instanceof List) {
                StringBuilder sb = new StringBuilder();
                for (Object o : (List<?>) value) {
                    sb.append(sb.length() == 0 ? "" : ",").append(o);
                }
                return sb.toString();
            }
            return value == null ? null : String.valueOf(value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("no account field " + key);
        }
    }
}
