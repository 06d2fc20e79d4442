-- The relation table of the star-map databases (each <subject>.sqlite.sql that says "-- schema: relation").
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
