/*
 * A single callback through which a ScoreMarkBean is handed to whatever displays the score detail.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.contract;

import com.velvevel.ixrivel.bean.ScoreMarkBean;

public class ScoreMarkDetailContract {
    public interface ScoreMarkCallback {
        void showScoreMark(ScoreMarkBean bean);
    }
}
