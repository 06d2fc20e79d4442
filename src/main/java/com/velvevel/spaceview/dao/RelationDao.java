/*
 * The static initializer runs when the class first loads: it opens all eleven subject databases
 * once and raises the manager's recorded database version to at least 3. Loaders build SpaceRecord
 * objects by copying cursor columns by position. updatePointStates applies a batch of point states
 * to their point records, pushes star and grade-count changes up through the parent, grandparent
 * and sometimes one more ancestor, and caches each touched record by target. It then writes each
 * cached record once through updateRecord. searchRelationsByLabel hands back an open cursor that
 * the caller must close.
 */
package com.velvevel.spaceview.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.MainApplication;
import com.velvevel.ixrivel.bean.PointStateBean;
import com.velvevel.ixrivel.database.AssetsDatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Static access to the relation table across one bundled SQLite database per subject. Every method
 * picks the database through getDatabase(subjectId).
 */
public class RelationDao {
    /**
     * Concatenated into every SQL string below rather than bound as a parameter.
     */
    private static String TABLE_NAME = "relation";

    /**
     * One handle per subject database, assigned once in the static block and shared by all calls.
     * Nothing in this class closes them.
     */
    private static SQLiteDatabase dbJuniorMath = null;
    private static SQLiteDatabase dbJuniorPhy = null;
    private static SQLiteDatabase dbJuniorChm = null;
    private static SQLiteDatabase dbHighMath = null;
    private static SQLiteDatabase dbPrimaryMath = null;
    private static SQLiteDatabase dbHighPhy = null;
    private static SQLiteDatabase dbHighChm = null;
    private static SQLiteDatabase dbHighLiberalArtsMath = null;
    private static SQLiteDatabase dbHighScienceMath = null;
    private static SQLiteDatabase dbJuniorNewChm = null;
    private static SQLiteDatabase dbJuniorEnglish = null;

    static {
        // init runs before getInstance so the manager exists when it is fetched. All of this
        // happens only on the first use of any RelationDao member.
        AssetsDatabaseManager.init(MainApplication.getInstance());

        AssetsDatabaseManager mg = AssetsDatabaseManager.getInstance();

        dbJuniorMath = mg.getDatabase("juniormath.sqlite");
        dbJuniorPhy = mg.getDatabase("juniorphy.sqlite");
        dbJuniorChm = mg.getDatabase("juniorchm.sqlite");
        dbHighMath = mg.getDatabase("highmath.sqlite");
        dbPrimaryMath = mg.getDatabase("primarymath.sqlite");
        dbHighPhy = mg.getDatabase("highphy.sqlite");
        dbHighChm = mg.getDatabase("highchm.sqlite");
        dbHighLiberalArtsMath = mg.getDatabase("highliberalartsmath.sqlite");
        dbHighScienceMath = mg.getDatabase("highsciencemath.sqlite");
        dbJuniorNewChm = mg.getDatabase("juniornewchm.sqlite");
        dbJuniorEnglish = mg.getDatabase("juniorenglish.sqlite");

        // 数据库版本低于3时记为版本3
        if (mg.getDbVersion() < 3) {
            mg.setDbVersion(3);
        }
    }

    /**
     * Maps subjectId to a subject database. Any value without its own case, including 0, 1 and
     * negatives, falls back to the junior math database.
     */
    private static SQLiteDatabase getDatabase(int subjectId) {
        SQLiteDatabase db = null;

        // 根据身份验证值返回不同的数据库
        switch (subjectId) {
            // For example, subjectId 4 gives the high school math handle, while 12 or 0 falls to
            // the default junior math handle.
            case 2:
                db = dbJuniorPhy;
                break;
            case 3:
                db = dbJuniorChm;
                break;
            case 4:
                db = dbHighMath;
                break;
            case 5:
                db = dbPrimaryMath;
                break;
            case 6:
                db = dbHighPhy;
                break;
            case 7:
                db = dbHighChm;
                break;
            case 8:
                db = dbHighLiberalArtsMath;
                break;
            case 9:
                db = dbHighScienceMath;
                break;
            case 10:
                db = dbJuniorNewChm;
                break;
            case 11:
                db = dbJuniorEnglish;
                break;
            default:
                db = dbJuniorMath;
                break;
        }

        return db;
    }

    /**
     * 获取各级连线数据
     *
     * @param subjectId
     * @param level     数据集的最大level
     */
    public static Hashtable<String, SpaceRecord> loadRelationsByLevel(int subjectId, int level) {
        Hashtable<String, SpaceRecord> records = new Hashtable<String, SpaceRecord>();
        SQLiteDatabase db = getDatabase(subjectId);
        // Columns are read by index 0 to 22 in this exact order, so the select list and the
        // getters must change together. siteadv is selected twice, at 10 and 21, and the second
        // read overwrites the first. level is an int, so concatenating it cannot inject text.
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal,isbuy,notbuynumber,frequency,difficulty,averagestar,siteadv,areaadv" +
                " from " + TABLE_NAME + " where level <= " + level;
        Cursor cursor = db.rawQuery(sql, null);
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
            // getInt drops any fraction of the stored siteadv before it reaches the float field.
            bean.setSiteadv(cursor.getInt(10));
            bean.setVideo(cursor.getInt(11));
            // Rows with no stored date read as 0 and become the epoch.
            bean.setGrade(cursor.getInt(12));
            // The stored date is read with getLong, so a millisecond value saved by updateRecord
            // keeps its full range.
            bean.setDate(cursor.getLong(13));
            bean.setStar(cursor.getInt(14));
            bean.setStartotal(cursor.getInt(15));
            bean.setIsBuy(cursor.getInt(16));
            bean.setNotBuyNumber(cursor.getInt(17));

            // The record is stored before its extended fields are set. Because the map holds the
            // same object, those later setters still show through it. Rows sharing a target
            // overwrite one another, so the last row the cursor returns wins. A null target would
            // make Hashtable throw NullPointerException.
            records.put(bean.getTarget(), bean);
            // 延伸属性
            bean.setFrequency(cursor.getDouble(18));
            bean.setDifficulty(cursor.getString(19));
            // averagestar is read as an int here, so a value like 3.5 becomes 3.
            bean.setAveragestar(cursor.getInt(20));
            bean.setSiteadv(cursor.getInt(21));
            bean.setAreaadv(cursor.getInt(22));
        }

        cursor.close();

        return records;
    }

    /**
     * 获取共享目标的连线
     *
     * @param subjectId
     * @param level     数据集的最大level
     */
    public static HashMap<String, List<SpaceRecord>> loadRelationsWithSharedTarget(int subjectId, int level) {
        HashMap<String, List<SpaceRecord>> records = new HashMap<String, List<SpaceRecord>>();
        SQLiteDatabase db = getDatabase(subjectId);

        // select * relies on the table's physical column order matching indices 0 to 22 used
        // below. The subquery counts shared targets across all levels, and the level filter is
        // applied only afterwards. For example, with target "p5" at levels 1 and 4 and a maximum
        // level of 2, "p5" still appears, but its list holds one row.
        String sql = "select * from " + TABLE_NAME + " where target in (select target from " + TABLE_NAME + " group by [target] having count(*)>=2) and level <= " + level;

        Cursor cursor = db.rawQuery(sql, null);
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
            bean.setFrequency(cursor.getDouble(18));
            bean.setDifficulty(cursor.getString(19));
            bean.setAveragestar(cursor.getInt(20));
            bean.setSiteadv(cursor.getInt(21));
            bean.setAreaadv(cursor.getInt(22));

            // 插入
            if (records.containsKey(bean.getTarget())) {
                records.get(bean.getTarget()).add(bean);
            } else {
                List<SpaceRecord> sharedTargetList = new ArrayList<SpaceRecord>();
                sharedTargetList.add(bean);
                records.put(bean.getTarget(), sharedTargetList);
            }

        }

        cursor.close();

        return records;
    }

    /**
     * 根据id获取一条连线
     *
     * @param subjectId
     * @param id
     */
    public static SpaceRecord loadRelationById(int subjectId, int id) {
        SpaceRecord bean = null;

        SQLiteDatabase db = getDatabase(subjectId);

        // Only the first 16 columns are selected, so isBuy stays 0, notBuyNumber stays -1, and the
        // extended fields keep their defaults.
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal"
                + " from " + TABLE_NAME + " where id = " + id;
        Cursor cursor = db.rawQuery(sql, null);
        // Returns null when no row has this id. Only the first row is read.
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
     * 根据target属性获取连线
     *
     * @param subjectId
     */
    public static SpaceRecord loadRelationByTarget(int subjectId, String target) {
        SpaceRecord bean = null;

        SQLiteDatabase db = getDatabase(subjectId);

        // target is bound as a parameter. String.valueOf turns a null target into the text "null",
        // which is then matched literally.
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal,isbuy,notbuynumber,frequency,difficulty,averagestar,siteadv,areaadv"
                + " from " + TABLE_NAME + " where target = ?";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(target) });
        // Targets can repeat, as loadRelationsWithSharedTarget shows, so only the first matching
        // row is returned. If nothing matches, the result is null.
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

    public static void updatePointStates(List<PointStateBean> resp) {
        // A null or empty list does nothing, so the global subjectId is not even parsed.
        if(resp != null && resp.size() > 0) {
            // Throws NumberFormatException if the global subjectId, or a point's grade, is not an
            // integer.
            int subjectId = Integer.parseInt(AppGlobals.subjectId);
            // unfinished：缓存需要更新的record, key: target, value: record
            HashMap<String, SpaceRecord> unfinished = new HashMap<String, SpaceRecord>();

            // 遍历返回的点状态，更新对应的连线及其上级节点
            for(int i = 0; i < resp.size(); i++) {
                PointStateBean p = resp.get(i);

                // grade is parsed per point, so a non-numeric grade aborts the whole batch before
                // anything is saved.
                int grade = Integer.parseInt(p.getGrade());
                String target = p.getPoint();
                int siteadv = p.getSiteadv();

                int star = 0;   // 星星数量
                // For example, grade 4 gives 3 stars, while grade 0 or 1 gives 0.
                if(grade > 1) {
                    star = grade - 1;
                }

                // These mark one point leaving its old grade bucket and entering its new one. For
                // example, moving from grade 1 to grade 3 gives change1 = -1 and change3 = +1;
                // grades outside 0 to 4 leave every change at 0.
                int change0 = 0;
                int change1 = 0;
                int change2 = 0;
                int change3 = 0;
                int change4 = 0;

                // The response carries a bare point id and the stored target has a "p" prefix, so
                // "12" is looked up as "p12". A point with no record is skipped entirely, and its
                // ancestors are not touched.
                SpaceRecord current = loadRelationByTarget(subjectId, "p" + target);
                if(current != null) {
                    // 更新星星数
                    int graphMsgDiff = star - current.getStar();
                    // Read before setGrade below, so the old bucket can be decremented.
                    int oldGrade = current.getGrade();
                    switch(oldGrade) {
                        case 0:
                            change0 = -1;
                            break;
                        case 1:
                            change1 = -1;
                            break;
                        case 2:
                            change2 = -1;
                            break;
                        case 3:
                            change3 = -1;
                            break;
                        case 4:
                            change4 = -1;
                            break;
                        default:
                            // nothing
                            break;
                    }
                    switch(grade) {
                        case 0:
                            change0 = 1;
                            break;
                        case 1:
                            change1 = 1;
                            break;
                        case 2:
                            change2 = 1;
                            break;
                        case 3:
                            change3 = 1;
                            break;
                        case 4:
                            change4 = 1;
                            break;

                        default:
                            // nothing
                            break;
                    }
                    current.setStar(star);
                    current.setGrade(grade);
                    // siteadv from the response replaces the stored value outright, while isbuy
                    // and the extended fields below are only ever raised, never lowered.
                    current.setSiteadv(siteadv);
                    // 更新付费信息
                    if(p.getIsbuy() > current.getIsBuy()) {
                        current.setIsBuy(p.getIsbuy());
                    }
                    // 延伸属性
                    // 知识点是否有视频
                    if (p.getVideo() > current.getVideo()) {
                        current.setVideo(p.getVideo());
                    }
                    // 用户的平均星数
                    if (p.getAveragestar() > current.getAveragestar()) {
                        current.setAveragestar(p.getAveragestar());
                    }
                    // 用户的领域提升度
                    if (p.getAreaadv() > current.getAreaadv()) {
                        current.setAreaadv(p.getAreaadv());
                    }
                    // 难度
                    if (p.getDifficulty() != null && !"".equals(p.getDifficulty()) && !p.getDifficulty().equals("null")) {
                        current.setDifficulty(p.getDifficulty());
                    }
                    // 知识点的考频值
                    if (p.getFrequency() > current.getFrequency()) {
                        current.setFrequency(p.getFrequency());
                    }
                    // 知识点的试题数
                    if (p.getQuestiontotal() > current.getQuestiontotal()) {
                        current.setQuestiontotal(p.getQuestiontotal());
                    }

                    // Caching by target lets a later point in the same batch that reaches this
                    // record reuse the updated object instead of reloading the database copy.
                    unfinished.put(current.getTarget(), current);

                    // 更新源节点
                    String sourceTarget = current.getSource();
                    // The cached copy is preferred, so a parent shared by several points in one
                    // batch accumulates every delta. Reloading it would discard the earlier
                    // changes.
                    SpaceRecord sourceRecord = unfinished.get(sourceTarget);
                    if(null == sourceRecord)
                        sourceRecord = loadRelationByTarget(subjectId, sourceTarget);
                    if(null != sourceRecord) {
                        // Each value is clamped to this ancestor's startotal. For example, star 9
                        // + 2 with startotal 10 becomes 10.
                        int starBound = boundedAdd(sourceRecord.getStar(), graphMsgDiff, 0, sourceRecord.getStartotal());
                        int grade0Bound = boundedAdd(sourceRecord.getPointNumGrade0(), change0, 0, sourceRecord.getStartotal());
                        int grade1Bound = boundedAdd(sourceRecord.getPointNumGrade1(), change1, 0, sourceRecord.getStartotal());
                        int grade2Bound = boundedAdd(sourceRecord.getPointNumGrade2(), change2, 0, sourceRecord.getStartotal());
                        int grade3Bound = boundedAdd(sourceRecord.getPointNumGrade3(), change3, 0, sourceRecord.getStartotal());
                        int grade4Bound = boundedAdd(sourceRecord.getPointNumGrade4(), change4, 0, sourceRecord.getStartotal());
                        sourceRecord.setStar(starBound);
                        sourceRecord.setPointNumGrade0(grade0Bound);
                        sourceRecord.setPointNumGrade1(grade1Bound);
                        sourceRecord.setPointNumGrade2(grade2Bound);
                        sourceRecord.setPointNumGrade3(grade3Bound);
                        sourceRecord.setPointNumGrade4(grade4Bound);


                        unfinished.put(sourceRecord.getTarget(), sourceRecord);

                        // 更新祖父节点
                        String grandpaTarget = sourceRecord.getSource();
                        SpaceRecord grandpaRecord = unfinished.get(grandpaTarget);
                        if(null == grandpaRecord)
                            grandpaRecord = loadRelationByTarget(subjectId, grandpaTarget);
                        if(null != grandpaRecord) {
                            int starBoundGP = boundedAdd(grandpaRecord.getStar(), graphMsgDiff, 0, grandpaRecord.getStartotal());
                            int grade0BoundGP = boundedAdd(grandpaRecord.getPointNumGrade0(), change0, 0, grandpaRecord.getStartotal());
                            int grade1BoundGP = boundedAdd(grandpaRecord.getPointNumGrade1(), change1, 0, grandpaRecord.getStartotal());
                            int grade2BoundGP = boundedAdd(grandpaRecord.getPointNumGrade2(), change2, 0, grandpaRecord.getStartotal());
                            int grade3BoundGP = boundedAdd(grandpaRecord.getPointNumGrade3(), change3, 0, grandpaRecord.getStartotal());
                            int grade4BoundGP = boundedAdd(grandpaRecord.getPointNumGrade4(), change4, 0, grandpaRecord.getStartotal());
                            grandpaRecord.setStar(starBoundGP);
                            grandpaRecord.setPointNumGrade0(grade0BoundGP);
                            grandpaRecord.setPointNumGrade1(grade1BoundGP);
                            grandpaRecord.setPointNumGrade2(grade2BoundGP);
                            grandpaRecord.setPointNumGrade3(grade3BoundGP);
                            grandpaRecord.setPointNumGrade4(grade4BoundGP);

                            unfinished.put(grandpaRecord.getTarget(), grandpaRecord);

                            // 更新四级源节点
                            if(grandpaRecord.getLevel() > 2) {
                                String quadGrandpaTarget = grandpaRecord.getSource();
                                SpaceRecord QuadGrandpaRecord = unfinished.get(quadGrandpaTarget);
                                if(null == QuadGrandpaRecord)
                                    QuadGrandpaRecord = loadRelationByTarget(subjectId, quadGrandpaTarget);
                                if(null != QuadGrandpaRecord) {
                                    int starBoundGPP = boundedAdd(QuadGrandpaRecord.getStar(), graphMsgDiff, 0, QuadGrandpaRecord.getStartotal());
                                    QuadGrandpaRecord.setStar(starBoundGPP);
                                    int grade0BoundGPP = boundedAdd(QuadGrandpaRecord.getPointNumGrade0(), change0, 0, QuadGrandpaRecord.getStartotal());
                                    int grade1BoundGPP = boundedAdd(QuadGrandpaRecord.getPointNumGrade1(), change1, 0, QuadGrandpaRecord.getStartotal());
                                    int grade2BoundGPP = boundedAdd(QuadGrandpaRecord.getPointNumGrade2(), change2, 0, QuadGrandpaRecord.getStartotal());
                                    int grade3BoundGPP = boundedAdd(QuadGrandpaRecord.getPointNumGrade3(), change3, 0, QuadGrandpaRecord.getStartotal());
                                    int grade4BoundGPP = boundedAdd(QuadGrandpaRecord.getPointNumGrade4(), change4, 0, QuadGrandpaRecord.getStartotal());
                                    QuadGrandpaRecord.setStar(starBoundGPP);
                                    QuadGrandpaRecord.setPointNumGrade0(grade0BoundGPP);
                                    QuadGrandpaRecord.setPointNumGrade1(grade1BoundGPP);
                                    QuadGrandpaRecord.setPointNumGrade2(grade2BoundGPP);
                                    QuadGrandpaRecord.setPointNumGrade3(grade3BoundGPP);
                                    QuadGrandpaRecord.setPointNumGrade4(grade4BoundGPP);

                                    unfinished.put(QuadGrandpaRecord.getTarget(), QuadGrandpaRecord);
                                }
                            }
                        }
                    }
                }
            }

            // 保存到数据库
            if(!unfinished.isEmpty()) {
                // Each touched record is written once, after the whole batch is processed. HashMap
                // iteration order is unspecified, so the write order varies.
                for(SpaceRecord r : unfinished.values()) {
                    updateRecord(subjectId, r);
                }
                unfinished.clear();
            }
        }
    }

    /**
     * 更新单条数据
     *
     * @param subjectId
     * @param record
     */
    public static void updateRecord(int subjectId, SpaceRecord record) {
        // Only these columns are written. startotal, the pointNumGrade counters and questiontotal
        // are not.
        ContentValues values = new ContentValues();
        values.put("grade", record.getGrade());
        values.put("star", record.getStar());
        values.put("siteadv", (Float) record.getSiteadv());
        // date is set to the current time in milliseconds, not taken from the record, which
        // matches the getLong reads in the loaders.
        values.put("date", System.currentTimeMillis());
        values.put("isbuy", record.getIsBuy());

        values.put("video", record.getVideo());
        values.put("averagestar", record.getAveragestar());
        values.put("areaadv", record.getAreaadv());
        // A null difficulty is written as SQL NULL.
        values.put("difficulty", record.getDifficulty());
        values.put("frequency", record.getFrequency());

        SQLiteDatabase db = getDatabase(subjectId);
        String whereClause = "id=?";
        String[] whereArgs = { Integer.toString(record.getId()) };
        // Matches by id alone. Records loaded with the same id but a different subjectId go to
        // whichever database this token selects.
        db.update(TABLE_NAME, values, whereClause, whereArgs);
    }

    /**
     * 更新节点进度
     *
     * @param subjectId
     * @param id
     * @param grade
     * @param star
     * @param startotal
     * @param notbuynumber 未使用
     */
    public static void updateRelationProgress(int subjectId, String id,
                                              int grade, int star, int startotal, int notbuynumber) {
        ContentValues values = new ContentValues();
        // notbuynumber is not put into the values. An id with no matching row changes nothing.
        values.put("grade", grade);
        values.put("star", star);
        values.put("startotal", startotal);
        values.put("date", System.currentTimeMillis());

        SQLiteDatabase db = getDatabase(subjectId);
        String whereClause = "id=?";
        String[] whereArgs = { id };
        db.update(TABLE_NAME, values, whereClause, whereArgs);
    }

    /**
     * 根据关键字查询连线
     *
     * @param subjectId
     * @param label
     */
    public static Cursor searchRelationsByLabel(int subjectId, String label) {
        SQLiteDatabase db = getDatabase(subjectId);
        // id is aliased to _id, the column name Android's CursorAdapter requires. The id > 0 test
        // excludes zero and negative ids.
        String sql = "SELECT id AS _id,source,label,type FROM " + TABLE_NAME + " WHERE label"
                + " LIKE ? AND id > 0 ORDER BY label ASC";
        // label is bound as a parameter, but % or _ inside it still act as LIKE wildcards. The
        // caller owns the returned cursor and must close it.
        return db.rawQuery(sql, new String[] { "%" + label + "%" });
    }

    /**
     * Adds vector to base, capping the result at max. If the sum falls below floor, base is
     * returned unchanged rather than clamped. For example, (3, +2, 0, 4) gives 4, (2, -1, 0, 4)
     * gives 1, and (0, -1, 0, 4) gives 0.
     */
    private static int boundedAdd(int base, int vector, int floor, int max) {
        int ret = base;
        if(base + vector >= floor) {
            if(base + vector > max)
                ret = max;
            else
                ret += vector;
        }
        return ret;
    }

}
