/*
 * Static shared state for the sky view: the scale and offset that map world to screen, touch and
 * fling values, loaded bitmaps, progress counters, and two maps keyed by record target.
 * KnowledgeSkyLayer.draw fills the pending map, its update sends and clears it, and its updateItem
 * methods fill the synced map, which only clearSynced empties. Every field is static, so instances
 * hold no state.
 */
package com.velvevel.spaceview;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velvevel.spaceview.bean.SpaceRecord;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class SkyConfig {
    public static float minScale = 3F;
    public static float maxScale = 3F;
    public static float lineWidth = 3F;
    public static Hashtable<String, SpaceRecord> itemsById;
    public static HashMap<String, List<SpaceRecord>> itemsByGroup;
    public static int visibleLevelLimit = 5;
    /**
     * Screen coordinate = world coordinate * globalScale - offset, on both axes.
     */
    public static float globalScale = 0.4F;
    public static float offsetX;
    public static float offsetY;
    public static float touchRadius = 2F;
    public static float zoomMinK = 0.4F;
    public static float smallScale = 0.4F;
    public static float labelScaleMin = 0.65F;
    public static float friction = 0.97F;
    public static float spreadFactor = 1.6F;
    public static boolean dragging;
    public static float zoomTarget;// 动画缩放的目标比例
    public static float touchStartX;
    public static float touchStartY;
    public static float touchLastX;
    public static float touchLastY;
    public static float velocityX;
    public static float velocityY;
    public static boolean loaded;
    public static boolean ready;
    public static int selectedCount;

    public static SpaceView.SpaceViewEventListener listener;

    public static int learnedCount;
    public static int masteredCount;
    public static int searchedRecordId;

    public static Bitmap backgroundBitmap;
    public static Bitmap starBitmap;
    public static Bitmap dimStarBitmap;
    public static Bitmap glowStarBitmap;
    public static Bitmap lockBitmap;

    // key value store.
    private static Hashtable<String, SpaceRecord> pendingSync;
    /**
     * Holds records changed by a server reply, the latest object per target.
     */
    private static Hashtable<String, SpaceRecord> syncedItems;

    public static int subjectId;

    public static float baseScale = 1.0F;
    public static int unitWidth = 300;
    public static int unitHeight = 180;
    public static int levelWidth = 143;
    public static int levelHeight = 106;
    public static int smallWidth = 70;
    public static int wideWidth = 320;
    public static int mediumWidth = 128;
    public static int mediumHeight = 96;
    public static int smallHeight = 72;
    public static int labelTextSize = 15;
    public static float paddingX;
    public static float viewWidth;
    public static float viewHeight;
    public static float paddingY;

    public static int defaultColorA = 8534;
    public static int defaultColorB = 8342;

    public static float nodeRadius = 15F;
    public static float labelOffset = 7F;
    public static final int greyColor = Color.rgb(200, 200, 200);

    static {
        pendingSync = new Hashtable<String, SpaceRecord>();
        syncedItems = new Hashtable<String, SpaceRecord>();
    }

    public SkyConfig() {

    }

    /**
     * Returns the Hashtable's live values view, not a copy, so clearing the map also empties a
     * collection returned earlier.
     */
    public static Collection<SpaceRecord> getPendingSync() {
        if (pendingSync != null) {
            return pendingSync.values();
        }
        return null;
    }

    /**
     * The first record queued for a target stays until clearPending; later ones with the same
     * target are dropped.
     */
    public static void addPendingItem(SpaceRecord item) {
        if (pendingSync != null) {
            if (!pendingSync.containsKey(item.getTarget())) {
                pendingSync.put(item.getTarget(), item);
            }
        }
    }

    public static void clearPending() {
        if (pendingSync != null) {
            pendingSync.clear();
        }
    }

    public static Collection<SpaceRecord> getSyncedItems() {
        if (syncedItems != null) {
            return syncedItems.values();
        }
        return null;
    }

    /**
     * Unlike addPendingItem, a later record replaces an earlier one with the same target.
     */
    public static void addSyncedItem(SpaceRecord item) {
        if (syncedItems != null) {
            syncedItems.put(item.getTarget(), item);
        }
    }

    public static void clearSynced() {
        if (syncedItems != null) {
            syncedItems.clear();
        }
    }

}
