-- 高中物理: the review star map of RelationDao / SpaceView, one row per node, a few rows.
-- schema: relation
INSERT INTO relation (id, source, target, type, x0, y0, x1, y1, label, level, startotal, grade0) VALUES
(0, '', 'u6', 1, 4267, 4191, 4267, 4191, '高中物理', 1, 6, 2),
(1, 'u6', 'u6011', 1, 4267, 4191, 3367, 4191, '运动学', 2, 6, 2),
(2, 'u6011', 'u60101', 1, 3367, 4191, 2847, 4191, '运动的描述', 3, 6, 2),
(3, 'u60101', 'u601011', 1, 2847, 4191, 2597, 4191, '质点 参考系', 4, 6, 2),
(4, 'u601011', 'p6010101', 2, 2597, 4191, 2485.3, 4235, '质点', 5, 3, 1),
(5, 'u601011', 'p6010102', 2, 2597, 4191, 2485.3, 4147, '参考系', 5, 3, 1);
