package com.velvevel.ixrivel.mvp.main.semester;

/**
 * The task the report's questions are answered under: the id of the semester report being shown,
 * set by SemesterQuestionChooseActivity.
 */
class TaskKeys {
    static long taskId;
}
