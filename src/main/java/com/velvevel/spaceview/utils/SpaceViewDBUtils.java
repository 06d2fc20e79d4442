/*
 * Keeps one SQLite database per subject, each holding a relation table of map points with parent
 * links, coordinates, grades and star counts. A static block opens all nine databases from assets
 * once, when the class is first used, and selectDatabase maps a subject id to its handle for every
 * query and update. The readers turn rows into SpaceRecord objects. updatePoints takes a batch of
 * point states, updates each matching planet row, and adds its star and grade changes to up to
 * three ancestors reached through the source column. It caches the touched records in a map and
 * writes them back through updateStarById only after the whole batch is processed.
 */
package com.velvevel.spaceview.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.bean.PointStateBean;
import com.velvevel.ixrivel.database.AssetsDatabaseManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class SpaceViewDBUtils {
    private static final String TAG = "SpaceViewDBUtils";

    /**
     * Some queries build their SQL from this field, while resetAllDatabase, fixDB and search spell
     * the table name relation directly, so the two must name the same table.
     */
    private static String tableName = "relation";// 数据表名称
    private static final String JuniorMath = "juniormath.sqlite"; // 初中数学数据库
    private static final String JuniorPhys = "juniorphy.sqlite"; // 初中物理数据库
    private static final String JuniorChem = "juniorchm.sqlite"; // 初中化学数据库
    private static final String HighMath = "highmath.sqlite"; // 高中数学数据库
    private static final String PrimaryMath = "primarymath.sqlite"; // 小学数学数据库
    private static final String HighPhys= "highphy.sqlite"; // 高中物理数据库
    private static final String HighChem ="highchm.sqlite"; // 高中化学数据库
    private static final String HighMas1="highliberalartsmath.sqlite"; // 文科数学地图数据库
    private static final String HighMas2="highsciencemath.sqlite"; // 理科数学地图数据库

    //初中数学数据库
    private static SQLiteDatabase db_junior_math = null;

    //初中物理数据库
    private static SQLiteDatabase db_junior_phys = null;

    //初中化学数据库
    private static SQLiteDatabase db_junior_chem = null;

    //高中数学数据库
    private static SQLiteDatabase db_high_math = null;

    //小学数学数据库
    private static SQLiteDatabase db_primary_math = null;

    // 高中物理数据库
    private static SQLiteDatabase db_high_phys = null;

    //高中化学数据库
    private static SQLiteDatabase db_high_chem = null;

    //文科数学地图数据库
    private static SQLiteDatabase db_high_mas1 = null;

    //理科数学地图数据库
    private static SQLiteDatabase db_high_mas2 = null;


    // 加载库时执行
    static {
        // This runs once per class load, so GloableParams.context must already be set before any
        // method of this class is first called; every handle below comes from the same manager
        // instance.
        AssetsDatabaseManager.init(GloableParams.context);
        AssetsDatabaseManager mg = AssetsDatabaseManager.getInstance();

        //初中数学 id = 1
        db_junior_math = mg.getDatabase(JuniorMath);

        //初中物理 id = 2
        db_junior_phys = mg.getDatabase(JuniorPhys);

        //初中化学 id = 3
        db_junior_chem = mg.getDatabase(JuniorChem);

        //高中数学 id = 4
        db_high_math= mg.getDatabase(HighMath);

        //小学数学 id = 5
        db_primary_math = mg.getDatabase(PrimaryMath);

        //高中物理 id = 6
        db_high_phys = mg.getDatabase(HighPhys);

        //高中化学 id = 7
        db_high_chem = mg.getDatabase(HighChem);

        //文科数学地图下载数据  id = 8
        db_high_mas1 = mg.getDatabase(HighMas1);

        //理科数学地图下载数据  id = 9
        db_high_mas2 = mg.getDatabase(HighMas2);

        // 将数据库更新到3
        if (mg.getDbVersion() < 3) {
            // Only the stored version number is raised here; this block itself runs no schema
            // change, so an existing version of 3 or more is left as it is.
            mg.setDbVersion(3);
        }
    }

    /**
     * Any id other than 2 to 9, including 0 and negative values, falls through to the junior maths
     * handle, so a wrong subject id reads or writes that database instead of failing.
     */
    private static SQLiteDatabase selectDatabase(int subjectId) {
        SQLiteDatabase new_db;
        switch (subjectId){
            case 1:
            default: //默认为初中数学
                new_db = db_junior_math;
                break;
            case 2:
                new_db = db_junior_phys;
                break;
            case 3:
                new_db = db_junior_chem;
                break;
            case 4:
                new_db = db_high_math;
                break;
            case 5:
                new_db = db_primary_math;
                break;
            case 6:
                new_db = db_high_phys;
                break;
            case 7:
                new_db = db_high_chem;
                break;
            case 8: // 文科数学地图下载数据库
                new_db = db_high_mas1;
                break;
            case 9: // 理科数学地图下载数据库
                new_db = db_high_mas2;
                break;
        }

        return new_db;
    }


    /**
     * Each subject's database runs the same statement separately with no enclosing transaction, so
     * an exception on one subject leaves the earlier subjects already reset and the later ones
     * untouched.
     */
    public static void resetAllDatabase(){
        // 把所有课程的信息位全部清零，先把startotal的值赋给grade0
        String sql = "UPDATE relation SET grade0=startotal,grade1=0,grade2=0,grade3=0,grade4=0,siteadv=0, grade=0, date=0, star=0, isbuy=0, notbuynumber=-1";

        // Subjects 1 to 9 are each reset once.
        int[] subjects = {1,2,3,4,5,6,7,8,9};
        // Each statement resets every row of that database: grade0 takes the row's startotal, the
        // other grade counters and stars go to 0, and notbuynumber goes to -1.
        for(int s:subjects) selectDatabase(s).execSQL(sql);
    }

    /**
     * Returns every row whose level is at most maxLevel, keyed by its target string; a duplicate
     * target keeps only the last row read, and an empty result gives an empty table rather than
     * null.
     */
    public static Hashtable<String, SpaceRecord> getStarByLeve(int subjectId, int maxLevel) {
        Hashtable<String, SpaceRecord> beanList = new Hashtable<String, SpaceRecord>();

        SQLiteDatabase db_select =selectDatabase(subjectId);

        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal,isbuy,notbuynumber,frequency,difficulty,averagestar,siteadv,areaadv from "
                + tableName + " where level <= " + maxLevel;

        // maxLevel is an int concatenated into the SQL, so it cannot add other SQL text; the
        // cursor is walked to the end and closed before returning.
        Cursor cursor = db_select.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            SpaceRecord bean = new SpaceRecord();

            bean.setId(cursor.getInt(0));
            bean.setSource(cursor.getString(1));
            bean.setTarget(cursor.getString(2));
            bean.setType(cursor.getInt(3));
            bean.setX0(cursor.getFloat(4));
            bean.setY0(cursor.getFloat(5));
            bean.setX1(cursor.getFloat(6));
            bean.setY1(cursor.getFloat(7));
            bean.setLabel(cursor.getString(8));
            bean.setLevel(cursor.getInt(9));
            bean.setSiteadv(cursor.getInt(10));
            bean.setVideo(cursor.getInt(11));
            bean.setGrade(cursor.getInt(12));
            bean.setDate(cursor.getLong(13));
            bean.setStar(cursor.getInt(14));
            bean.setStartotal(cursor.getInt(15));
            bean.setIsBuy(cursor.getInt(16));
            bean.setNotBuyNumber(cursor.getInt(17));
            // The record is already in the table here, but the setters below still take effect
            // because the table holds the same object; Hashtable rejects null keys, so a row with
            // a null target throws at this put.
            beanList.put(bean.getTarget(), bean);

            bean.setFrequency(cursor.getDouble(18));
            bean.setDifficulty(cursor.getString(19));

            bean.setAveragestar(cursor.getInt(20));
            // siteadv is selected twice, at index 10 and index 21; this second read overwrites the
            // first with the same column value.
            bean.setSiteadv(cursor.getInt(21));
            bean.setAreaadv(cursor.getInt(22));


        }
        cursor.close();

        return beanList;
    }

    /**
     * Looks up a single row by numeric id and returns null when none matches; only the first
     * sixteen columns are loaded, so purchase, frequency, difficulty and area fields keep whatever
     * defaults SpaceRecord gives them.
     */
    public static SpaceRecord getStarById(int subjectId,int id) {
        SpaceRecord bean = null;
        SQLiteDatabase db_select =selectDatabase(subjectId);

        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal from "
                + tableName + " where id = " + id;

        Cursor cursor = db_select.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            bean = new SpaceRecord();

            bean.setId(cursor.getInt(0));
            bean.setSource(cursor.getString(1));
            bean.setTarget(cursor.getString(2));
            bean.setType(cursor.getInt(3));
            bean.setX0(cursor.getFloat(4));
            bean.setY0(cursor.getFloat(5));
            bean.setX1(cursor.getFloat(6));
            bean.setY1(cursor.getFloat(7));
            bean.setLabel(cursor.getString(8));
            bean.setLevel(cursor.getInt(9));
            bean.setSiteadv(cursor.getInt(10));
            bean.setVideo(cursor.getInt(11));
            bean.setGrade(cursor.getInt(12));
            bean.setDate(cursor.getLong(13));
            bean.setStar(cursor.getInt(14));
            bean.setStartotal(cursor.getInt(15));
        }
        cursor.close();
        return bean;
    }


    /**
     * Finds a row by its target string, such as "p" plus a point id or a parent id taken from
     * another row's source, and returns null when no row matches. updatePoints uses it as its main
     * database read.
     */
    public static SpaceRecord getStarByRid(int subjectId,String rid) {
        SpaceRecord bean = null;
        SQLiteDatabase db_select =selectDatabase(subjectId);
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal,isbuy,notbuynumber,frequency,difficulty,averagestar,siteadv,areaadv from "
                + tableName + " where target = ?";
        // The target is passed as a bound argument rather than concatenated, so any characters in
        // rid are matched literally; only the first matching row is used.
        Cursor cursor = db_select.rawQuery(sql, new String[]{String.valueOf(rid)});
        if (cursor.moveToNext()) {
            bean = new SpaceRecord();

            bean.setId(cursor.getInt(0));
            bean.setSource(cursor.getString(1));
            bean.setTarget(cursor.getString(2));
            bean.setType(cursor.getInt(3));
            bean.setX0(cursor.getFloat(4));
            bean.setY0(cursor.getFloat(5));
            bean.setX1(cursor.getFloat(6));
            bean.setY1(cursor.getFloat(7));
            bean.setLabel(cursor.getString(8));
            bean.setLevel(cursor.getInt(9));
            bean.setSiteadv(cursor.getInt(10));
            bean.setVideo(cursor.getInt(11));
            bean.setGrade(cursor.getInt(12));
            bean.setDate(cursor.getLong(13));
            bean.setStar(cursor.getInt(14));
            bean.setStartotal(cursor.getInt(15));
            bean.setIsBuy(cursor.getInt(16));
            bean.setNotBuyNumber(cursor.getInt(17));
            bean.setFrequency(cursor.getDouble(18));
            bean.setDifficulty(cursor.getString(19));
            bean.setAveragestar(cursor.getDouble(20));
            bean.setSiteadv(cursor.getInt(21));
            bean.setAreaadv(cursor.getInt(22));
        }
        cursor.close();

        return bean;
    }


    // 用于更新一组收到json点，并且根据逻辑来级联更新一版图上面的行星和恒星
    public static void updatePoints(List<PointStateBean> pointStateList) {

        // A null or empty batch returns before any database is opened or GloableParams.SUBJECTID
        // is parsed.
        if (pointStateList == null || pointStateList.size() <= 0) return;

        // Every item in the batch is applied to this one subject; a SUBJECTID that is not an
        // integer throws NumberFormatException before any row changes.
        int subjectId = Integer.parseInt(GloableParams.SUBJECTID); // 从全局变量获取当前学科id


        // 用于记录被级联到的各级行星。只做缓存用（避免json中多个点，不断更新一颗行星的问题），不真正写DB
        // 另外，一些无需级联更新的点，在缓存中也会有记录，另外当年它们的星值是0，不影响结果
        HashMap<String, SpaceRecord> needUpdatePlanetList = new HashMap<String, SpaceRecord>();

        String pointString, difficulty;
        int newGrade, oldGrade, oldStar, newStar, isbuy, video, siteadv, areaadv, level;
        double frequency, averagestar;

        for (int i = 0; i < pointStateList.size(); i++) {
            // Each item's grade string is parsed with Integer.parseInt, so a non-numeric grade
            // throws and stops the batch, and nothing already cached is written.
            PointStateBean psBean = pointStateList.get(i);
            //取出需要级联更新的点id、星值和等级
            newGrade = Integer.parseInt(psBean.getGrade());

            pointString = psBean.getPoint();

            isbuy = psBean.getIsbuy();

            video = psBean.getVideo();

            difficulty = psBean.getDifficulty();

            frequency = psBean.getFrequency();

            //平均星值
            averagestar = psBean.getAveragestar();

            //每个点的分数
            siteadv = psBean.getSiteadv();

            //每个点的区域星值
            areaadv = psBean.getAreaadv();

            //服务器返回的星值
            newStar = newGrade - 1;
            // Star is grade minus one with a floor of 0. For example, grade 3 gives star 2, and
            // grades 1 and 0 both give star 0.
            if (newStar < 0) newStar = 0;

            // 先更新当前行星
            SpaceRecord planetBean = getStarByRid(subjectId, "p" + pointString);
            // Items whose planet row "p"+point does not exist are skipped without touching any
            // ancestor. The planet itself is read fresh from the database on every item, while
            // ancestors are taken from the cache when present.
            if (planetBean != null) {
                // 根据如下规则在planetbean中清理掉老数据，加入新数据，注意同一颗行星的数据有可能对应多次更新中（input中每个item），形成级联累加效果
                oldStar = planetBean.getStar();
                oldGrade = planetBean.getGrade();
                int pointNumGrade0 = 0;
                int pointNumGrade1 = 0;
                int pointNumGrade2 = 0;
                int pointNumGrade3 = 0;
                int pointNumGrade4 = 0;

                // 1. 如果新旧grade不同，则分别给新旧grade的级联点数加减1，用于更新数头。
                switch (oldGrade) {
                    case 0:
                        pointNumGrade0 = -1;
                        break;
                    case 1:
                        pointNumGrade1 = -1;
                        break;
                    case 2:
                        pointNumGrade2 = -1;
                        break;
                    case 3:
                        pointNumGrade3 = -1;
                        break;
                    case 4:
                        pointNumGrade4 = -1;
                        break;
                }
                // After both switches, an unchanged grade gives a net 0 in every counter. Moving
                // from grade 1 to grade 3 gives pointNumGrade1 = -1 and pointNumGrade3 = +1.
                // Grades outside 0 to 4 add nothing to any counter.
                switch (newGrade) {
                    case 0:
                        pointNumGrade0 += 1;
                        break;
                    case 1:
                        pointNumGrade1 += 1;
                        break;
                    case 2:
                        pointNumGrade2 += 1;
                        break;
                    case 3:
                        pointNumGrade3 += 1;
                        break;
                    case 4:
                        pointNumGrade4 += 1;
                        break;
                }

                // 2. 设置当前行星的最新数值
                planetBean.setStar(newStar);
                // Star, grade and siteadv are overwritten with the server values, while the fields
                // guarded below only ever grow. A lower isbuy, video, average star, area value,
                // frequency or question total from the server is ignored.
                planetBean.setGrade(newGrade);
                planetBean.setSiteadv(siteadv);

                //取较大的购买状态
                if (isbuy > planetBean.getIsBuy()) {
                    planetBean.setIsBuy(isbuy);
                }

                //取较大的视频状态
                if (video > planetBean.getVideo()) {
                    planetBean.setVideo(video);
                }

                //取较大的平均星值
                if (averagestar > planetBean.getAveragestar()) {
                    planetBean.setAveragestar(averagestar);
                }

                //取较大的区域星值
                if (areaadv > planetBean.getAreaadv()) {
                    planetBean.setAreaadv(areaadv);
                }

                //服务器返回的difficulty为null时候,不存入到difficulty里面去
                if (difficulty != null && !"".equals(difficulty) && !difficulty.equals("null")) {

                    // Difficulty is replaced only when the server sends a real value; null, the
                    // empty string and the literal text "null" all keep the stored difficulty.
                    planetBean.setDifficulty(difficulty);
                }

                //服务器返回的frequency较大时,才存入到本地上面
                if (frequency > planetBean.getFrequency()) {
                    planetBean.setFrequency(frequency);
                }

                // The question total keeps the larger of the stored and incoming values, but
                // updateStarById(int, SpaceRecord) writes no such column.
                int filled = psBean.getQuestiontotal();
                if (filled > planetBean.getQuestiontotal())
                    planetBean.setQuestiontotal(filled);

                // 3. 将当前行星的变化记录在字典中，以便在创建更高层级行星时，可以检查上层是否已经被级联过
                needUpdatePlanetList.put(planetBean.getTarget(), planetBean);

                // 4. 用上面的pointNumGrade0~pointNumGrade4更新上级星球的数据
                String parent1Id = planetBean.getSource();
                // Each ancestor is looked up in the cache first, so an ancestor reached by several
                // items in one batch keeps collecting their deltas instead of being reloaded from
                // the database and losing earlier changes.
                SpaceRecord parent1Bean = needUpdatePlanetList.get(parent1Id);
                if (parent1Bean == null) {
                    parent1Bean = getStarByRid(subjectId, parent1Id);
                }
                if (parent1Bean != null) {
                    //新值限制在0到startotal之间
                    int parentStar = rangeAdd(parent1Bean.getStar(), newStar - oldStar, 0, parent1Bean.getStartotal());
                    // Each grade counter of the ancestor is bounded by the ancestor's own
                    // startotal through rangeAdd, the same way as its star count.
                    int parentGrade0 = rangeAdd(parent1Bean.getPointNumGrade0(), pointNumGrade0, 0, parent1Bean.getStartotal());
                    int parentGrade1 = rangeAdd(parent1Bean.getPointNumGrade1(), pointNumGrade1, 0, parent1Bean.getStartotal());
                    int parentGrade2 = rangeAdd(parent1Bean.getPointNumGrade2(), pointNumGrade2, 0, parent1Bean.getStartotal());
                    int parentGrade3 = rangeAdd(parent1Bean.getPointNumGrade3(), pointNumGrade3, 0, parent1Bean.getStartotal());
                    int parentGrade4 = rangeAdd(parent1Bean.getPointNumGrade4(), pointNumGrade4, 0, parent1Bean.getStartotal());

                    // The parent gets the planet's star delta newStar - oldStar. With parent star
                    // 10, startotal 12 and delta +3, the result is capped at 12; with star 2 and
                    // delta -4, the change is dropped and 2 is kept.
                    parent1Bean.setStar(parentStar);
                    parent1Bean.setPointNumGrade0(parentGrade0);
                    parent1Bean.setPointNumGrade1(parentGrade1);
                    parent1Bean.setPointNumGrade2(parentGrade2);
                    parent1Bean.setPointNumGrade3(parentGrade3);
                    parent1Bean.setPointNumGrade4(parentGrade4);
                    needUpdatePlanetList.put(parent1Bean.getTarget(), parent1Bean);

                    // 更新上级恒星（本级）
                    String parent2Id = parent1Bean.getSource();
                    // The grandparent is updated with the same deltas and bounds; a missing source
                    // row ends the cascade at the parent.
                    SpaceRecord parent2Bean = needUpdatePlanetList.get(parent2Id);
                    if (parent2Bean == null) {
                        parent2Bean = getStarByRid(subjectId, parent2Id);
                    }
                    if (parent2Bean != null) {
                        //新值限制在0到startotal之间
                        parentStar = rangeAdd(parent2Bean.getStar(), newStar - oldStar, 0, parent2Bean.getStartotal());
                        parentGrade0 = rangeAdd(parent2Bean.getPointNumGrade0(), pointNumGrade0, 0, parent2Bean.getStartotal());
                        parentGrade1 = rangeAdd(parent2Bean.getPointNumGrade1(), pointNumGrade1, 0, parent2Bean.getStartotal());
                        parentGrade2 = rangeAdd(parent2Bean.getPointNumGrade2(), pointNumGrade2, 0, parent2Bean.getStartotal());
                        parentGrade3 = rangeAdd(parent2Bean.getPointNumGrade3(), pointNumGrade3, 0, parent2Bean.getStartotal());
                        parentGrade4 = rangeAdd(parent2Bean.getPointNumGrade4(), pointNumGrade4, 0, parent2Bean.getStartotal());
                        parent2Bean.setStar(parentStar);
                        parent2Bean.setPointNumGrade0(parentGrade0);
                        parent2Bean.setPointNumGrade1(parentGrade1);
                        parent2Bean.setPointNumGrade2(parentGrade2);
                        parent2Bean.setPointNumGrade3(parentGrade3);
                        parent2Bean.setPointNumGrade4(parentGrade4);
                        needUpdatePlanetList.put(parent2Bean.getTarget(), parent2Bean);

                        // 找到parent2bean的level，也即parent1bean的assist_level
                        level = parent2Bean.getLevel();

                        // 只有level大于2时才需要上溯到更高层级行星
                        if (level > 2) {
                            // 更新行星的上层（辅助层级1）
                            String parent3Id = parent2Bean.getSource();
                            // The third ancestor is visited only when the grandparent's level is
                            // above 2, so the cascade touches at most three rows above the planet.
                            SpaceRecord parent3Bean = needUpdatePlanetList.get(parent3Id);
                            if (parent3Bean == null) {
                                parent3Bean = getStarByRid(subjectId, parent3Id);
                            }
                            if (parent3Bean != null) {
                                //新值限制在0到startotal之间
                                parentStar = rangeAdd(parent3Bean.getStar(), newStar - oldStar, 0, parent3Bean.getStartotal());
                                parent3Bean.setStar(parentStar);
                                parentGrade0 = rangeAdd(parent3Bean.getPointNumGrade0(), pointNumGrade0, 0, parent3Bean.getStartotal());
                                parentGrade1 = rangeAdd(parent3Bean.getPointNumGrade1(), pointNumGrade1, 0, parent3Bean.getStartotal());
                                parentGrade2 = rangeAdd(parent3Bean.getPointNumGrade2(), pointNumGrade2, 0, parent3Bean.getStartotal());
                                parentGrade3 = rangeAdd(parent3Bean.getPointNumGrade3(), pointNumGrade3, 0, parent3Bean.getStartotal());
                                parentGrade4 = rangeAdd(parent3Bean.getPointNumGrade4(), pointNumGrade4, 0, parent3Bean.getStartotal());
                                parent3Bean.setStar(parentStar);
                                parent3Bean.setPointNumGrade0(parentGrade0);
                                parent3Bean.setPointNumGrade1(parentGrade1);
                                parent3Bean.setPointNumGrade2(parentGrade2);
                                parent3Bean.setPointNumGrade3(parentGrade3);
                                parent3Bean.setPointNumGrade4(parentGrade4);
                                needUpdatePlanetList.put(parent3Bean.getTarget(), parent3Bean);
                            }
                        }
                    }

                }
            }
        }
        // 将受影响的各级planet综合更新到DB
        if (!needUpdatePlanetList.isEmpty()) {
            // Writes happen only after the whole list has been processed. Only the columns set in
            // updateStarById(int, SpaceRecord) are persisted, so the pointNumGrade counts and
            // questiontotal stay in memory only.
            for (SpaceRecord bean : needUpdatePlanetList.values()) {
                // There is one update per distinct target in the cache. Each record is matched by
                // its numeric id and gets the current time as its date.
                updateStarById(subjectId, bean);
            }
            // The map is local to this call, so clearing it only drops the references once every
            // record has been written.
            needUpdatePlanetList.clear();
        }
    }

    //同时更新星值和服务器返回的区域星值等数据
    public static void updateStarById(int subjectId, SpaceRecord bean) {
        // Writes the grade, star, siteadv, purchase, video, averagestar, areaadv, difficulty and
        // frequency fields of the record, stamping date with the current time; other columns,
        // including the grade0 to grade4 counters and startotal, are left as stored.
        ContentValues cv = new ContentValues();
        cv.put("grade", bean.getGrade());
        cv.put("star", bean.getStar());
        cv.put("siteadv", bean.getSiteadv());
        cv.put("date", System.currentTimeMillis());
        cv.put("isbuy", bean.getIsBuy());
        cv.put("video", bean.getVideo());
        cv.put("averagestar", bean.getAveragestar());
        cv.put("areaadv", bean.getAreaadv());
        cv.put("difficulty", bean.getDifficulty());
        cv.put("frequency", bean.getFrequency());
        SQLiteDatabase db_select = selectDatabase(subjectId);
        String[] whereArgs = {Integer.toString(bean.getId())};
        // The row is matched on id, not target; if no row has that id the update changes nothing
        // and no error is raised.
        db_select.update(tableName, cv, "id=?", whereArgs);
    }

    /**
     * Lighter update for grade, star and siteadv only, keyed by id as a string and stamped with
     * the current time.
     */
    public static void updateStarById(int subjectId, String id, int grade, int star, float siteadv) {
        ContentValues cv = new ContentValues();
        cv.put("grade", grade);
        cv.put("star", star);
        cv.put("siteadv", siteadv);
        cv.put("date", System.currentTimeMillis());
        SQLiteDatabase db_select = selectDatabase(subjectId);
        String[] whereArgs = {id};
        db_select.update(tableName, cv, "id=?", whereArgs);
    }

    public static void updateStarById(int subjectId, String id, int grade, int star, int startotal, int errtotal) {
        ContentValues cv = new ContentValues();
        cv.put("grade", grade);
        cv.put("star", star);
        // Also overwrites startotal, which is the upper bound rangeAdd applies to this row when it
        // is later used as an ancestor in updatePoints.
        cv.put("startotal", startotal);
        cv.put("date", System.currentTimeMillis());
        SQLiteDatabase db_select = selectDatabase(subjectId);
        String[] whereArgs = {id};
        db_select.update(tableName, cv, "id=?", whereArgs);
    }

    // 重置某个点的时间戳
    public static void resetStarTimestamp(int subjectId, String target) {
        // Zeroes the date of every row whose target matches, which may be more than one row,
        // without changing any star or grade value.
        ContentValues cv = new ContentValues();
        cv.put("date", 0);
        SQLiteDatabase db_select = selectDatabase(subjectId);
        String[] whereArgs = {target};
        db_select.update(tableName, cv, "target=?", whereArgs);
    }

    /**
     * Adds changeStar to orginStar. A sum below minStar is discarded and the original value kept,
     * for example 2 + (-4) with minimum 0 stays 2, while a sum above maxStar is capped, for
     * example 10 + 3 with maximum 12 gives 12.
     */
    private static int rangeAdd(int orginStar, int changeStar, int minStar, int maxStar) {
        int newStar = orginStar + changeStar;
        if (newStar < minStar) newStar = orginStar; // 如果越界则放弃改变
        else if (newStar > maxStar) newStar = maxStar;
        return newStar;
    }


    /**
     * Works on the high school maths database first: only when row 372 exists and its target is
     * u5636 are rows 372 and 373 rewritten, so a second run finds u5635 and skips the edit.
     */
    private static void fixDB() {
        SQLiteDatabase db_select = selectDatabase(4);
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal,grade0,grade1,grade2,grade3,grade4 from relation where id = 372";
        Cursor cursor = db_select.rawQuery(sql, null);
        if (cursor.moveToNext() && cursor.getString(2).equals("u5636")) {
            // 修正id为372和373的点：把u5636改为u5635，并更新坐标、level和startotal
            sql = "UPDATE relation SET target='u5635', x1=3450.9404, y1=4437.186007, level=2, startotal=36 where id=372";
            // Row 373's source and start point are set to row 372's new target and end point, so
            // the two segments stay joined after the change.
            db_select.execSQL(sql);
            sql = "UPDATE relation SET source='u5635', x0=3450.9404, y0=4437.186007, startotal=36 where id=373";
            db_select.execSQL(sql);
        }


        // 添加新字段isbuy字段，如果没有就添加字段
        if (!checkColumnExists2(db_select, tableName, "isbuy")) {
            // Both columns are added only when isbuy is missing, so notbuynumber is never checked
            // on its own; the same pair of statements is repeated for subjects 3, 1, 2 and 5.
            sql = "alter TABLE " + tableName + " add isbuy int DEFAULT 0";
            db_select.execSQL(sql);

            sql = "alter TABLE " + tableName + " add notbuynumber int DEFAULT -1";
            db_select.execSQL(sql);
        }

        // 添加新字段isbuy字段，如果没有就添加字段
        db_select = selectDatabase(3);
        // A cursor from the first check is never opened here; each check opens and closes its own
        // cursor inside checkColumnExists2.
        if (!checkColumnExists2(db_select, tableName, "isbuy")) {
            sql = "alter TABLE " + tableName + " add isbuy int DEFAULT 0";
            db_select.execSQL(sql);

            sql = "alter TABLE " + tableName + " add notbuynumber int DEFAULT -1";
            db_select.execSQL(sql);
        }

        // 添加新字段isbuy字段，如果没有就添加字段
        db_select = selectDatabase(1);
        if (!checkColumnExists2(db_select, tableName, "isbuy")) {
            sql = "alter TABLE " + tableName + " add isbuy int DEFAULT 0";
            db_select.execSQL(sql);

            sql = "alter TABLE " + tableName + " add notbuynumber int DEFAULT -1";
            db_select.execSQL(sql);
        }

        // 添加新字段isbuy字段，如果没有就添加字段
        db_select = selectDatabase(2);
        if (!checkColumnExists2(db_select, tableName, "isbuy")) {
            sql = "alter TABLE " + tableName + " add isbuy int DEFAULT 0";
            db_select.execSQL(sql);

            sql = "alter TABLE " + tableName + " add notbuynumber int DEFAULT -1";
            db_select.execSQL(sql);
        }

        // 添加新字段isbuy字段，如果没有就添加字段
        db_select = selectDatabase(5);
        if (!checkColumnExists2(db_select, tableName, "isbuy")) {
            sql = "alter TABLE " + tableName + " add isbuy int DEFAULT 0";
            db_select.execSQL(sql);

            sql = "alter TABLE " + tableName + " add notbuynumber int DEFAULT -1";
            db_select.execSQL(sql);
        }
    }

    /**
     * Checks whether the table's CREATE statement stored in sqlite_master contains the column name
     * as a substring; SQLite rewrites that statement on ALTER TABLE ADD, so a column added earlier
     * is found.
     */
    private static boolean checkColumnExists2(SQLiteDatabase db, String tableName,
                                              String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try {

            // The LIKE pattern matches any text in the CREATE statement, so a longer column name
            // that contains columnName also counts as a match.
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});


            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }

        } catch (Exception e) {
            // On any exception the result stays false, so callers treat the column as missing.
            Log.e(TAG, "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    //是对所有的表模式匹配查询
    public static Cursor search(int subjectId, String keyword) {
        // Returns an open cursor that the caller must close; nothing here closes it.
        SQLiteDatabase db_select = selectDatabase(subjectId);
        // id is renamed _id because Android cursor adapters require that column. Only rows with
        // positive ids are returned, sorted by label.
        String sql = "SELECT id AS _id,source,label,type FROM relation WHERE label LIKE ? AND id > 0 "
                + "ORDER BY label ASC";

        // The keyword is bound as an argument but wrapped in % wildcards, so any % or _ it
        // contains also acts as a wildcard, and SQLite's LIKE ignores case for ASCII letters.
        Cursor cursor = db_select.rawQuery(sql, new String[]{"%" + keyword + "%"});

        return cursor;
    }
}
