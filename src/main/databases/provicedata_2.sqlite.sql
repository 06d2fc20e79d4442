-- provicedata_2.sqlite: the area pickers' provinces, cities and counties (util/RegionDao,
-- util/AreaDBUtils). Ids are the area codes the stand-in's accounts and schools use.
CREATE TABLE provinces (id INTEGER PRIMARY KEY, provinces TEXT NOT NULL);
CREATE TABLE cities (id INTEGER PRIMARY KEY, cities TEXT NOT NULL, pid INTEGER NOT NULL);
CREATE TABLE counties (id INTEGER PRIMARY KEY, counties TEXT NOT NULL, cid INTEGER NOT NULL);

INSERT INTO provinces VALUES (110000, '北京市');
INSERT INTO provinces VALUES (310000, '上海市');

INSERT INTO cities VALUES (110100, '北京市', 110000);
INSERT INTO cities VALUES (310100, '上海市', 310000);

INSERT INTO counties VALUES (110101, '东城区', 110100);
INSERT INTO counties VALUES (110105, '朝阳区', 110100);
INSERT INTO counties VALUES (110108, '海淀区', 110100);
INSERT INTO counties VALUES (310104, '徐汇区', 310100);
INSERT INTO counties VALUES (310115, '浦东新区', 310100);
