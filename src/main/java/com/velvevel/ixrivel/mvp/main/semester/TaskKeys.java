package com.velvevel.ixrivel.mvp.main.semester;

/**
 * The improve-score task the report's questions are answered under; a semester report belongs to
 * none, so it stays 0.
 */
class TaskKeys {
    static long taskId;
}
