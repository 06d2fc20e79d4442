package com.velvevel.ixrivel.mvp.main.semester;

import com.velvevel.ixrivel.bean.semester.SectionChildBean;

/**
 * A section row (error review or strengthening practice) of ChapterAdapter was tapped.
 */
public interface ChapterClickListener {
    void onChapterClick(SectionChildBean childBean);
}
