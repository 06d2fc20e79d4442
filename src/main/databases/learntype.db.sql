-- The learning-style questionnaire read by util/LearnTypeDao (asset learntype.db).
-- style_learn: 1 活跃型/沉思型, 2 感悟型/直觉型, 3 视觉型/言语型, 4 序列型/综合型; select_a leans to the first; 11 questions a scale, so no scale can tie.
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
INSERT INTO lt_question VALUES (9, '遇到一道做不出的题，我通常', '找同学一起讨论', '自己安静地再想一想', 1);
INSERT INTO lt_question VALUES (10, '学习一个新公式时，我更关心', '它怎么用来算具体的题', '它是怎么推出来的', 2);
INSERT INTO lt_question VALUES (11, '老师讲一个新概念时，我更容易懂的是', '配上示意图或动画', '用一段话把它讲清楚', 3);
INSERT INTO lt_question VALUES (12, '听老师讲新课时，我更喜欢', '一步接一步地讲下去', '先说这节课要解决什么问题', 4);
INSERT INTO lt_question VALUES (13, '复习功课时，我更喜欢', '和同学互相提问', '一个人把笔记从头看一遍', 1);
INSERT INTO lt_question VALUES (14, '做实验课时，我更在意', '把操作步骤做准确', '想清楚实验背后的道理', 2);
INSERT INTO lt_question VALUES (15, '记英语单词时，我更常', '看着单词的拼写记', '反复念出声来记', 3);
INSERT INTO lt_question VALUES (16, '整理笔记时，我习惯', '按老师讲的先后顺序记', '画出知识之间的联系', 4);
INSERT INTO lt_question VALUES (17, '上课时，我更容易记住的是', '自己动手做过的事', '自己认真想过的事', 1);
INSERT INTO lt_question VALUES (18, '读一篇课文时，我更注意', '文中写到的具体事实', '文章想表达的深层意思', 2);
INSERT INTO lt_question VALUES (19, '别人给我指路时，我更希望', '给我画一张简单的地图', '告诉我怎么走的文字说明', 3);
INSERT INTO lt_question VALUES (20, '学一门新学科时，我更愿意', '从最基础的内容一点点学起', '先大概了解它都讲些什么', 4);
INSERT INTO lt_question VALUES (21, '面对一项新的作业，我通常', '马上动手开始做', '先想好怎么做再动手', 1);
INSERT INTO lt_question VALUES (22, '我更喜欢的老师是', '讲得清楚、例子实在的老师', '常常提出新想法的老师', 2);
INSERT INTO lt_question VALUES (23, '看课本时，我最先注意的是', '书上的插图和图表', '书上的文字说明', 3);
INSERT INTO lt_question VALUES (24, '做一道难题时，我通常', '从已知条件一步步往下推', '先猜出答案的方向再验证', 4);
INSERT INTO lt_question VALUES (25, '在学习小组里，我更像是', '带头提出想法的人', '在旁边观察、补充的人', 1);
INSERT INTO lt_question VALUES (26, '做计算题时，我更擅长', '细心地算对每一步', '很快找到巧妙的算法', 2);
INSERT INTO lt_question VALUES (27, '回忆一次出游，我更容易想起', '看到的景色和画面', '当时说过的话', 3);
INSERT INTO lt_question VALUES (28, '写作文时，我更习惯', '按段落顺序一段段写', '先想好全文再动笔', 4);
INSERT INTO lt_question VALUES (29, '课间学习时，我更喜欢', '和同学边讲边练', '一个人静静地看书', 1);
INSERT INTO lt_question VALUES (30, '我更相信的是', '自己亲眼看到的事实', '自己推想出来的结论', 2);
INSERT INTO lt_question VALUES (31, '复习一章内容时，我更喜欢', '画一张知识结构图', '写一段文字总结', 3);
INSERT INTO lt_question VALUES (32, '遇到一个新知识点，我更想先知道', '它的具体细节', '它和学过的内容有什么关系', 4);
INSERT INTO lt_question VALUES (33, '学会一个新方法后，我通常', '马上找题来练一练', '先想想它为什么管用', 1);
INSERT INTO lt_question VALUES (34, '我更喜欢的学习内容是', '有明确答案的知识', '可以自由发挥的问题', 2);
INSERT INTO lt_question VALUES (35, '老师讲题时，我更希望', '边讲边在黑板上画图', '把思路一句句说清楚', 3);
INSERT INTO lt_question VALUES (36, '完成一个学习计划时，我通常', '按计划一项项完成', '想到哪里就做到哪里', 4);
INSERT INTO lt_question VALUES (37, '听完一节课后，我更愿意', '和同学聊聊刚学的内容', '自己回想一遍刚学的内容', 1);
INSERT INTO lt_question VALUES (38, '做题时，我更怕', '粗心算错了数', '没看出题目的新意', 2);
INSERT INTO lt_question VALUES (39, '学习历史事件时，我更容易记住', '时间轴和地图', '老师讲的故事', 3);
INSERT INTO lt_question VALUES (40, '检查作业时，我习惯', '从第一题开始逐题检查', '先看整体有没有明显错误', 4);
INSERT INTO lt_question VALUES (41, '学习新软件或新工具时，我更喜欢', '直接上手试一试', '先看说明弄明白再用', 1);
INSERT INTO lt_question VALUES (42, '选课外书时，我更喜欢', '讲真实事情的书', '充满想象的书', 2);
INSERT INTO lt_question VALUES (43, '背一篇课文时，我更依赖', '脑中浮现的课文画面', '反复朗读的声音', 3);
INSERT INTO lt_question VALUES (44, '理解一个复杂的问题时，我通常', '把它拆成小块逐个弄懂', '先抓住整体再看细节', 4);
