-- ixrivel_area.sqlite: the older app's provinces and the exam areas of each (util/DBUtils
-- getProvince, getCity), which a new middle-school student picks from. The area ids are those of
-- the stand-in's exam areas (seed key "olderApp").
CREATE TABLE all_province (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE examarea (id INTEGER PRIMARY KEY, name TEXT NOT NULL, pid INTEGER NOT NULL);

INSERT INTO all_province VALUES (110000, '北京市');

INSERT INTO examarea VALUES (174, '北京市朝阳区', 110000);
INSERT INTO examarea VALUES (175, '北京市海淀区', 110000);
