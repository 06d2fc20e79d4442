/*
 * Describes weak-point study material in two levels. The outer `videoList` holds one entry per
 * knowledge point, and each point holds its own inner `videoList` of videos. Only the outer list
 * has a setter, so every nested value is set from outside the accessors.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * 薄弱知识点的学习资源（getpointresourcestudy）：知识点讲解、掌握状态和讲解视频。
 */
public class ImproveScoresTasksWeakPointBean extends BaseBean {

    /**
     * This outer list holds points, not videos, even though the inner field of each point has the
     * same name.
     */
    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * 一个知识点：learnStatus 3 优、2 良、1 中，其他为差；videoList 是它的视频。
     */
    public static class VideoListBean {
        private String pointName;
        /**
         * Any value other than 3, 2 or 1 falls into the lowest grade; for example, 0 or 4 both
         * count as poor.
         */
        private int learnStatus;
        private String explain;
        /**
         * This is the same name as the outer field but a different element type: here each item is
         * a single video.
         */
        private List<VideoBean> videoList;

        public String getPointName() {
            return pointName;
        }

        public int getLearnStatus() {
            return learnStatus;
        }

        public String getExplain() {
            return explain;
        }

        public List<VideoBean> getVideoList() {
            return videoList;
        }
    }

    /**
     * 一个视频：名称、播放次数、来源和封面图地址。
     */
    public static class VideoBean {
        private long videoId;
        private String name;
        /**
         * The play count is kept as text, so parse it before doing any arithmetic or sorting by
         * number.
         */
        private String quantity;
        private String from;
        private String img;

        public long getVideoId() {
            return videoId;
        }

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getFrom() {
            return from;
        }

        public String getImg() {
            return img;
        }
    }
}
