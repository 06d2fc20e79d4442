/*
 * Turns a GetStyleBean's conclusion map into LearnType items and passes each one to the view as it
 * is made.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult;

import com.velvevel.ixrivel.bean.GetStyleBean;
import com.velvevel.ixrivel.bean.LearnType;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LearningResultPresenterImpl implements LearningResultContract.ResultPresenter {
    private int styleId;
    private LearningResultContract.ResultView view;

    LearningResultPresenterImpl(LearningResultContract.ResultView view) {
        this.view = view;
    }

    @Override
    public void run() {

    }

    public void buildLearnTypes(GetStyleBean styleBean) {
        int white, black;
        // Keys are style ids parsed as integers. Each value is a number ending in a or b, giving
        // the lead toward that side. The winning side gets (n + 11) / 2 and the other side gets
        // the rest of 11. For 5a this gives A = 8 and B = 3; for 3b it gives B = 7 and A = 4.
        for (Map.Entry entry : styleBean.getConclusion().entrySet()) {
            styleId = Integer.valueOf(entry.getKey().toString());
            String s = entry.getValue().toString();
            if (s.contains("a")) {
                white = (Integer.valueOf(StringUtils.removeEnd(s, "a")) + 11) / 2;
                black = 11 - white;
            } else {
                black = (Integer.valueOf(StringUtils.removeEnd(s, "b")) + 11) / 2;
                white = 11 - black;
            }

            LearnType learnType = new LearnType();
            learnType.setA(white);
            learnType.setB(black);
            learnType.setStyle(Integer.valueOf(entry.getKey().toString()));
            view.addLearnTypes(learnType);
        }
    }
}
