-- The learning-style questionnaire read by util/LearnTypeDao (asset learntype.db).
-- style_learn: 1 活跃型/沉思型, 2 感悟型/直觉型, 3 视觉型/言语型, 4 序列型/综合型; select_a leans to the first.
CREATE TABLE lt_question (
    id INTEGER PRIMARY KEY,
    content TEXT NOT NULL,
    select_a TEXT NOT NULL,
    select_b TEXT NOT NULL,
    style_learn INTEGER NOT NULL
);
INSERT INTO lt_question VALUES (1, '学习一道新题型时，我更愿意', '先动手做几道试试', '先把例题想明白再做', 1);
INSERT INTO lt_question VALUES (2, '小组讨论时，我通常', '边说边想，积极发言', '先听别人说，想好了再开口', 1);
INSERT INTO lt_question VALUES (3, '我更喜欢的题目是', '有固定方法、贴近生活的题', '需要灵活联想、有新意的题', 2);
INSERT INTO lt_question VALUES (4, '做完一套卷子后，我更常', '仔细检查每一步的计算', '回想题目背后的规律', 2);
INSERT INTO lt_question VALUES (5, '回忆上节课的内容时，我最先想起的是', '黑板上的图和表', '老师讲的话和结论', 3);
INSERT INTO lt_question VALUES (6, '看一道几何题，我更依赖', '自己画出的图形', '题目中的文字条件', 3);
INSERT INTO lt_question VALUES (7, '预习新的一章时，我习惯', '按顺序一节一节往下看', '先翻一遍了解全章再细看', 4);
INSERT INTO lt_question VALUES (8, '解一道综合题时，我通常', '一步一步推到答案', '先想出整体思路再补步骤', 4);
