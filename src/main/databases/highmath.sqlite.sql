-- 高中数学: the review star map of RelationDao / SpaceView, one row per node, a few rows.
-- level 1 subject, 2 module, 3 unit, 4 subunit, 5 point; source is the parent's target, (x0, y0) the
-- parent's position and (x1, y1) the node's own; type 1 = a "u" node, 2 = a "p" point.
-- The columns stand in the order RelationDao's `select *` reads them by position, so column 21
-- (siteadv2) repeats siteadv; grade0..grade4 are the per-grade point counts SpaceViewDBUtils resets.
CREATE TABLE relation (
    id INTEGER PRIMARY KEY,
    source TEXT,
    target TEXT,
    type INTEGER,
    x0 REAL,
    y0 REAL,
    x1 REAL,
    y1 REAL,
    label TEXT,
    level INTEGER,
    siteadv REAL DEFAULT 0,
    video INTEGER DEFAULT 0,
    grade INTEGER DEFAULT 0,
    date INTEGER DEFAULT 0,
    star INTEGER DEFAULT 0,
    startotal INTEGER DEFAULT 0,
    isbuy INTEGER DEFAULT 0,
    notbuynumber INTEGER DEFAULT -1,
    frequency REAL DEFAULT 0,
    difficulty TEXT,
    averagestar REAL DEFAULT 0,
    siteadv2 REAL GENERATED ALWAYS AS (siteadv) VIRTUAL,
    areaadv INTEGER DEFAULT 0,
    grade0 INTEGER DEFAULT 0,
    grade1 INTEGER DEFAULT 0,
    grade2 INTEGER DEFAULT 0,
    grade3 INTEGER DEFAULT 0,
    grade4 INTEGER DEFAULT 0
);
INSERT INTO relation (id, source, target, type, x0, y0, x1, y1, label, level, startotal, grade0) VALUES
(0, '', 'u4', 1, 4267, 4191, 4267, 4191, '高中数学', 1, 6, 2),
(1, 'u4', 'u4001', 1, 4267, 4191, 3367, 4191, '函数', 2, 6, 2),
(2, 'u4001', 'u40001', 1, 3367, 4191, 2847, 4191, '集合与函数概念', 3, 6, 2),
(3, 'u40001', 'u400011', 1, 2847, 4191, 2597, 4191, '集合', 4, 6, 2),
(4, 'u400011', 'p4000101', 2, 2597, 4191, 2485.3, 4235, '集合的含义与表示', 5, 3, 1),
(5, 'u400011', 'p4000102', 2, 2597, 4191, 2485.3, 4147, '集合间的基本关系', 5, 3, 1);
