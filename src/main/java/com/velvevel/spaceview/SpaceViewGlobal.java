/*
 * Holds process-wide drawing state as static fields: screen size, zoom, pan offsets, the visible
 * level, colours, sizes and the shared bitmaps, which drawing code such as PointPlanetItem.draw
 * reads directly. Two keyed pending lists collect records by target: the update list keeps the
 * first record added for a target, while the refresh list keeps the last.
 */
package com.velvevel.spaceview;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velvevel.spaceview.bean.SpaceRecord;

import java.util.Collection;
import java.util.Hashtable;

/**
 * Every member is static, so there is one set of values for all readers and no instance state.
 */
public class SpaceViewGlobal {

    public static float density;

    public static float dp;

    public static float windowWidth = 0;

    public static float windowHeight = 0;

    public static Bitmap backgroundImg = null;

    public static final int PLANET_TYPE_UNKNOW = 0;

    public static final int PLANET_TYPE_UNIT = 1;

    public static final int PLANET_TYPE_POINT = 2;

    /**
     * 0 matches none of the SUBJECT_ constants, which run from 1 to 9.
     */
    public static int subject = 0;

    public static float ratio = 1.0f;

    public static final int SUBJECT_JUNIOR_MATH = 1;

    public static final int SUBJECT_JUNIOR_PHYS = 2;

    public static final int SUBJECT_JUNIOR_CHEM = 3;

    public static final int SUBJECT_HIGH_MATH = 4;

    public static final int SUBJECT_PRIMARY_MATH = 5;

    public static final int SUBJECT_HIGH_PHYS = 6;

    public static final int SUBJECT_HIGH_CHEM = 7;

    public static final int SUBJECT_HIGH_MAS1 = 8;

    public static final int SUBJECT_HIGH_MAS2 = 9;

    /**
     * Radii and font sizes shrink as the level number grows; PointPlanetItem multiplies
     * fontSizeLevel5 by zoom.
     */
    public static int radiusLevel1 = 300;

    public static int radiusLevel2 = 180;

    public static int radiusLevel3 = 143;

    public static int radiusLevel4 = 106;

    public static int radiusLevel5 = 70;

    public static int fontSizeLevel1 = 320;

    public static int fontSizeLevel2 = 128;

    public static int fontSizeLevel3 = 96;

    public static int fontSizeLevel4 = 72;

    public static int fontSizeLevel5 = 15;

    public static final int HALO_FRAMES_NUM = 80;

    public static final int HALO_MAX_EXTEND_WIDTH = 60;

    public static float progressWidth = 15.0f;

    public static float progressOffset = 7.0f;

    public static float lineStrokeWidth = 3.0f;

    public static float starStrokeWidth = 3.0f;

    public static float textStrokeWidth = 3.0f;

    /** 背景色 */
    public static final int backgroundColor = 0xffffffff;

    /** 菜单背景色 */
    public static final int menuBgColor = 0xff47c3cb;

    public static final int menuTextColor = 0xffffffff;

    /** 文字色 */
    public static final int planetTextColor = 0xff989898;

    /** 连接线色 */
    public static final int lineColor = 0xffdddddd;

    /** 进度条色 */
    public static final int progressColor = 0xfff7ac37;

    /** 光晕色 */
    public static final int haloColor = Color.rgb(200, 200, 200);

    /**
     * Full map size in map units, before zoom is applied.
     */
    public static int mapWidth = 8534;

    public static int mapHeight = 8342;

    /**
     * Stays null until something assigns it.
     */
    public static Hashtable<String, SpaceRecord> data = null;

    /**
     * Keyed by SpaceRecord.getTarget(); Hashtable rejects null keys and values, so a record with a
     * null target makes put throw a NullPointerException.
     */
    private static Hashtable<String, SpaceRecord> updateList = new Hashtable<String, SpaceRecord>();

    private static Hashtable<String, SpaceRecord> refreshList = new Hashtable<String, SpaceRecord>();

    /**
     * Both times are in milliseconds; 24 h is 86,400,000 ms.
     */
    public static final long UPDATE_LIST_REFRESH_TIME = 10 * 1000; // 10s

    public static final long PLANET_UPDATE_TIME = 24 * 60 * 60 * 1000; // 24h

    /**
     * PointPlanetItem draws records whose level is at most this value as full icons and all deeper
     * records as points.
     */
    public static int level = 5;

    /**
     * Starts at MinZoom; the zoomLevel thresholds rise from 0.4 to 1.6, all within MaxZoom 2.0.
     */
    public static float zoom = 0.4f;

    public static float MaxZoom = 2.0f;

    public static float MinZoom = 0.4f;

    public static float zoomLevel1 = 0.4f;

    public static float zoomLevel2 = 0.65f;

    public static float zoomLevel3 = 0.97f;

    public static float zoomLevel4 = 1.6f;

    /**
     * Offsets are subtracted after scaling, so they are in screen units rather than map units.
     */
    public static float offsetX = 0;

    public static float offsetY = 0;

    public static boolean isAutomatic = false;

    public static float autoZoomStep = 0f;

    public static float autoZoomTarget = 0f;

    public static float autoMoveStepX = 0f;

    public static float autoMoveStepY = 0f;

    public static float autoMoveTargetX = 0f;

    public static float autoMoveTargetY = 0f;

    /**
     * Null until loaded; PointPlanetItem.draw reads the widths and heights of planetBgImgLow,
     * questionMarkImg and the star bitmaps, so these must be set before any point planet is drawn.
     */
    public static Bitmap planetBgImgHigh;

    public static Bitmap planetBgImgLow;

    public static Bitmap questionMarkImg;

    public static Bitmap starYellowImg;

    public static Bitmap starBlackImg;

    public static SpaceView.SpaceViewEventListener mSpaceViewEventListener;

    public static boolean inited = false;

    public static boolean leftMenuShowing = false;

    public static int totalPoints = 0;

    public static int totalKnownPoints = 0;

    public static int totalGrade4Points = 0;

    public static int currentNodeId = 0;

    public static final int fontLengthLevel2 = 10;

    public static final int fontLengthLevel3 = 12;

    public static final int fontLengthLevel4 = 12;

    public static final int fontLengthLevel5 = 20;

    /**
     * Hashtable.values() is a live view rather than a copy, so clearUpdateList also empties any
     * collection returned earlier.
     */
    public static Collection<SpaceRecord> getUpdateList() {
        return updateList != null ? updateList.values() : null;
    }

    /**
     * A second record with an already queued target is ignored, whereas addRefreshList replaces
     * the earlier one.
     */
    public static void addUpdateNode(SpaceRecord node) {
        if (updateList != null && !updateList.containsKey(node.getTarget())) {
            updateList.put(node.getTarget(), node);
        }

    }

    public static void clearUpdateList() {
        if (updateList != null) {
            updateList.clear();
        }
    }

    public static Collection<SpaceRecord> getRefreshList() {
        return refreshList != null ? refreshList.values() : null;
    }

    public static void addRefreshList(SpaceRecord node) {
        if (refreshList != null) {
            refreshList.put(node.getTarget(), node);
        }
    }

    public static void clearRefreshList() {
        if (refreshList != null) {
            refreshList.clear();
        }
    }

}
