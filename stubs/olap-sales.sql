-- A small cube for the OLAP server stand-in (stubs.iom.OlapCube): SALES over the fact table
-- OLAP.SALES_FACT, dimensions Geography (Region > City) and Product (Line), measures Sales
-- (sum of AMOUNT, DOLLAR12.2), Units (sum of QTY) and Orders (count).
CREATE TABLE OLAP.SALES_FACT(REGION VARCHAR(20), CITY VARCHAR(20), LINE VARCHAR(20), AMOUNT DOUBLE, QTY INT);
INSERT INTO OLAP.SALES_FACT VALUES
  ('East', 'Boston', 'Boots', 120.0, 3), ('East', 'Boston', 'Sandals', 80.0, 4), ('East', 'New York', 'Boots', 200.0, 5),
  ('East', 'New York', 'Boots', 50.0, 1), ('West', 'Denver', 'Boots', 95.0, 2), ('West', 'Seattle', 'Sandals', 140.25, 7);
INSERT INTO OLAP.CUBES VALUES ('SALES', 'OLAP.SALES_FACT', 'Shoe sales by region and line');
INSERT INTO OLAP.DIMENSIONS VALUES ('SALES', 'Geography', 1, 'Geography'), ('SALES', 'Product', 2, 'Product');
INSERT INTO OLAP.LEVELS VALUES ('SALES', 'Geography', 'Region', 1, 'REGION'), ('SALES', 'Geography', 'City', 2, 'CITY'),
  ('SALES', 'Product', 'Line', 1, 'LINE');
INSERT INTO OLAP.MEMBERS VALUES ('SALES', 'Geography', 1, 'East', 'East', NULL, 1), ('SALES', 'Geography', 1, 'West', 'West', NULL, 2),
  ('SALES', 'Geography', 2, 'Boston', 'Boston', 'East', 1), ('SALES', 'Geography', 2, 'New York', 'New York', 'East', 2),
  ('SALES', 'Geography', 2, 'Denver', 'Denver', 'West', 3), ('SALES', 'Geography', 2, 'Seattle', 'Seattle', 'West', 4),
  ('SALES', 'Product', 1, 'Boots', 'Boots', NULL, 1), ('SALES', 'Product', 1, 'Sandals', 'Sandals', NULL, 2);
INSERT INTO OLAP.MEASURES VALUES ('SALES', 'Sales', 'AMOUNT', 'SUM', 'DOLLAR12.2', 1), ('SALES', 'Units', 'QTY', 'SUM', NULL, 2),
  ('SALES', 'Orders', 'QTY', 'COUNT', NULL, 3);
