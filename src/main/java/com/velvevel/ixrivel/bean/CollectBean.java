package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 收藏的试卷 / 已登分的试卷列表（getFavoritePaperList、getScorePaperList 的返回）
 */
public class CollectBean extends BaseBean {
    private List<PaperListBean> paperList;

    public List<PaperListBean> getPaperList() {
        return paperList;
    }

    /**
     * 一份试卷：收藏标记 favoriteFlag 为 1 表示已收藏，scoreFlag 为 2 表示已登分
     */
    public static class PaperListBean {
        private int id;
        private String paperName;
        private String gradeSubjectStr;
        private int favoriteFlag;
        private int scoreFlag;

        public int getId() {
            return id;
        }

        public String getPaperName() {
            return paperName;
        }

        public String getGradeSubjectStr() {
            return gradeSubjectStr;
        }

        public int getFavoriteFlag() {
            return favoriteFlag;
        }

        public void setFavoriteFlag(int favoriteFlag) {
            this.favoriteFlag = favoriteFlag;
        }

        public int getScoreFlag() {
            return scoreFlag;
        }
    }
}
