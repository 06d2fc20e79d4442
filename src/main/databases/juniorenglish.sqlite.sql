-- 初中英语: the review star map of RelationDao / SpaceView, one row per node, a few rows.
-- schema: relation
INSERT INTO relation (id, source, target, type, x0, y0, x1, y1, label, level, startotal, grade0) VALUES
(0, '', 'u11', 1, 4267, 4191, 4267, 4191, '初中英语', 1, 6, 2),
(1, 'u11', 'u11011', 1, 4267, 4191, 3367, 4191, '词汇与语法', 2, 6, 2),
(2, 'u11011', 'u110101', 1, 3367, 4191, 2847, 4191, 'Starter Unit 1', 3, 6, 2),
(3, 'u110101', 'u1101011', 1, 2847, 4191, 2597, 4191, 'Good morning!', 4, 6, 2),
(4, 'u1101011', 'p11010101', 2, 2597, 4191, 2485.3, 4235, '问候语', 5, 3, 1),
(5, 'u1101011', 'p11010102', 2, 2597, 4191, 2485.3, 4147, '字母 A-H', 5, 3, 1);
