/*
 * Keeps feed ids in the ActiveAndroid table recommend_feed and reads them back as full FeedItem
 * rows through a join on that id. Rows are written by save() inside a transaction. Deletes and
 * counts match on feed_id and are skipped for an empty id.
 */
package com.umeng.comm.core.beans.relation;

import activeandroid.ActiveAndroid;
import activeandroid.Model;
import activeandroid.annotation.Column;
import activeandroid.annotation.Table;
import activeandroid.query.Delete;
import activeandroid.query.Select;

import android.text.TextUtils;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

@Table(name = "recommend_feed")
public class RecommendFeed1 extends Model implements DBRelationOP<List<FeedItem>> {

    /**
     * REPLACE on this unique group means saving an id that is already stored replaces the old row
     * instead of failing.
     */
    @Column(name = "feed_id", onUniqueConflicts = Column.ConflictAction.REPLACE, uniqueGroups = {"group"})
    String feedId;

    protected RecommendFeed1() {
    }

    protected RecommendFeed1(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public void deleteById(String parentId) {
        if (!TextUtils.isEmpty(parentId)) {
            new Delete().from(RecommendFeed1.class).where("feed_id=?", parentId).execute();
        }
    }

    @Override
    public List<FeedItem> queryById(String parentId) {
        // Returns all recommended feeds, not only those matching the argument, ordered by
        // recommend_feed.Id, so the list follows the order in which rows were inserted.
        return new Select().from(FeedItem.class)
                .innerJoin(RecommendFeed1.class)
                .on("feeditem._id=recommend_feed.feed_id")
                .orderBy("recommend_feed.Id ASC")
                .execute();
    }

    @Override
    public int queryCountById(String feedId) {
        int count = 0;
        // An empty or null id skips the query and yields 0.
        if (!TextUtils.isEmpty(feedId)) {
            count = new Select().from(RecommendFeed1.class).where("feed_id=?", feedId).count();
        }
        return count;
    }

    @Override
    public void saveEntity() {
        ActiveAndroid.beginTransaction();
        try {
            save();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Both calls sit in finally, so the transaction begun above is always marked
            // successful and closed, whatever save() did.
            ActiveAndroid.setTransactionSuccessful();
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * 忽略参数，直接保存当前记录
     */
    @Override
    public final long updateEntity(String whereTableId, String[] tableNames, String[] tableIds) {
        // The result is the row id that save() returns.
        return save();
    }
}
