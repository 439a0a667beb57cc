-- Schema and data of the app database (aboutdelhi.db), run once by DBHelper.createDatabaseFile().
-- Statements end with ";" at the end of a line; lines starting with "--" are skipped.
-- Metro slice: Yellow line Kashmere Gate .. Central Secretariat, Blue line Karol Bagh .. Mandi House,
-- meeting at Rajiv Chowk. route lists the stops; "Change Here" follows the station where the line changes.
-- fare in rupees (DMRC distance slabs), timing in minutes, station = stations on the route, distance in km.
CREATE TABLE TrainRoute (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	source TEXT NOT NULL,
	destination TEXT NOT NULL,
	route TEXT NOT NULL,
	fare INTEGER NOT NULL,
	timing INTEGER NOT NULL,
	station INTEGER NOT NULL,
	distance REAL NOT NULL,
	interchange INTEGER NOT NULL,
	UNIQUE (source, destination)
);
CREATE TABLE FirstTrain (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	source TEXT NOT NULL,
	destination TEXT NOT NULL,
	time TEXT NOT NULL
);
CREATE TABLE LastTrain (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	source TEXT NOT NULL,
	destination TEXT NOT NULL,
	time TEXT NOT NULL
);
CREATE TABLE MustVisit (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	place_name TEXT,
	place_desc TEXT,
	image_url TEXT,
	large_imageurl TEXT,
	latitude TEXT,
	longitude TEXT
);
CREATE TABLE Restaurant (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	category TEXT,
	category_image TEXT,
	address TEXT,
	contact_num TEXT,
	restaurant_name TEXT,
	thumbnail_url TEXT
);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Central Secretariat', 'Barakhamba Road,Rajiv Chowk,Change Here,Patel Chowk,Central Secretariat', 20, 11, 4, 3.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Chandni Chowk', 'Barakhamba Road,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk', 20, 13, 5, 3.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Chawri Bazar', 'Barakhamba Road,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar', 20, 11, 4, 2.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Jhandewalan', 'Barakhamba Road,Rajiv Chowk,R K Ashram Marg,Jhandewalan', 20, 6, 4, 3.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Karol Bagh', 'Barakhamba Road,Rajiv Chowk,R K Ashram Marg,Jhandewalan,Karol Bagh', 20, 8, 5, 4.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Kashmere Gate', 'Barakhamba Road,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 20, 15, 6, 4.8, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Mandi House', 'Barakhamba Road,Mandi House', 10, 2, 2, 1.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'New Delhi', 'Barakhamba Road,Rajiv Chowk,Change Here,New Delhi', 10, 9, 3, 1.9, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Patel Chowk', 'Barakhamba Road,Rajiv Chowk,Change Here,Patel Chowk', 20, 9, 3, 2.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'R K Ashram Marg', 'Barakhamba Road,Rajiv Chowk,R K Ashram Marg', 10, 4, 3, 1.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Barakhamba Road', 'Rajiv Chowk', 'Barakhamba Road,Rajiv Chowk', 10, 2, 2, 0.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Barakhamba Road', 'Central Secretariat,Patel Chowk,Rajiv Chowk,Change Here,Barakhamba Road', 20, 11, 4, 3.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Chandni Chowk', 'Central Secretariat,Patel Chowk,Rajiv Chowk,New Delhi,Chawri Bazar,Chandni Chowk', 30, 10, 6, 5.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Chawri Bazar', 'Central Secretariat,Patel Chowk,Rajiv Chowk,New Delhi,Chawri Bazar', 20, 8, 5, 4.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Jhandewalan', 'Central Secretariat,Patel Chowk,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan', 20, 13, 5, 4.4, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Karol Bagh', 'Central Secretariat,Patel Chowk,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan,Karol Bagh', 30, 15, 6, 5.6, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Kashmere Gate', 'Central Secretariat,Patel Chowk,Rajiv Chowk,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 30, 12, 7, 6.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Mandi House', 'Central Secretariat,Patel Chowk,Rajiv Chowk,Change Here,Barakhamba Road,Mandi House', 20, 13, 5, 4.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'New Delhi', 'Central Secretariat,Patel Chowk,Rajiv Chowk,New Delhi', 20, 6, 4, 3.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Patel Chowk', 'Central Secretariat,Patel Chowk', 10, 2, 2, 0.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'R K Ashram Marg', 'Central Secretariat,Patel Chowk,Rajiv Chowk,Change Here,R K Ashram Marg', 20, 11, 4, 3.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Central Secretariat', 'Rajiv Chowk', 'Central Secretariat,Patel Chowk,Rajiv Chowk', 20, 4, 3, 2.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Barakhamba Road', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,Barakhamba Road', 20, 13, 5, 3.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Central Secretariat', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Patel Chowk,Central Secretariat', 30, 10, 6, 5.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Chawri Bazar', 'Chandni Chowk,Chawri Bazar', 10, 2, 2, 1.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Jhandewalan', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan', 30, 15, 6, 5.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Karol Bagh', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan,Karol Bagh', 30, 17, 7, 6.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Kashmere Gate', 'Chandni Chowk,Kashmere Gate', 10, 2, 2, 1.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Mandi House', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,Barakhamba Road,Mandi House', 20, 15, 6, 4.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'New Delhi', 'Chandni Chowk,Chawri Bazar,New Delhi', 10, 4, 3, 1.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Patel Chowk', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Patel Chowk', 20, 8, 5, 4.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'R K Ashram Marg', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg', 20, 13, 5, 4.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chandni Chowk', 'Rajiv Chowk', 'Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk', 20, 6, 4, 2.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Barakhamba Road', 'Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,Barakhamba Road', 20, 11, 4, 2.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Central Secretariat', 'Chawri Bazar,New Delhi,Rajiv Chowk,Patel Chowk,Central Secretariat', 20, 8, 5, 4.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Chandni Chowk', 'Chawri Bazar,Chandni Chowk', 10, 2, 2, 1.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Jhandewalan', 'Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan', 20, 13, 5, 4.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Karol Bagh', 'Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan,Karol Bagh', 30, 15, 6, 5.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Kashmere Gate', 'Chawri Bazar,Chandni Chowk,Kashmere Gate', 20, 4, 3, 2.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Mandi House', 'Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,Barakhamba Road,Mandi House', 20, 13, 5, 3.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'New Delhi', 'Chawri Bazar,New Delhi', 10, 2, 2, 0.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Patel Chowk', 'Chawri Bazar,New Delhi,Rajiv Chowk,Patel Chowk', 20, 6, 4, 3.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'R K Ashram Marg', 'Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg', 20, 11, 4, 3.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Chawri Bazar', 'Rajiv Chowk', 'Chawri Bazar,New Delhi,Rajiv Chowk', 10, 4, 3, 1.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Barakhamba Road', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Barakhamba Road', 20, 6, 4, 3.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Central Secretariat', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,Patel Chowk,Central Secretariat', 20, 13, 5, 4.4, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Chandni Chowk', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk', 30, 15, 6, 5.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Chawri Bazar', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar', 20, 13, 5, 4.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Karol Bagh', 'Jhandewalan,Karol Bagh', 10, 2, 2, 1.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Kashmere Gate', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 30, 17, 7, 6.2, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Mandi House', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Barakhamba Road,Mandi House', 20, 8, 5, 4.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'New Delhi', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi', 20, 11, 4, 3.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Patel Chowk', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,Patel Chowk', 20, 11, 4, 3.5, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'R K Ashram Marg', 'Jhandewalan,R K Ashram Marg', 10, 2, 2, 1.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Jhandewalan', 'Rajiv Chowk', 'Jhandewalan,R K Ashram Marg,Rajiv Chowk', 20, 4, 3, 2.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Barakhamba Road', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Barakhamba Road', 20, 8, 5, 4.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Central Secretariat', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,Patel Chowk,Central Secretariat', 30, 15, 6, 5.6, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Chandni Chowk', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk', 30, 17, 7, 6.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Chawri Bazar', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar', 30, 15, 6, 5.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Jhandewalan', 'Karol Bagh,Jhandewalan', 10, 2, 2, 1.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Kashmere Gate', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 30, 19, 8, 7.4, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Mandi House', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Barakhamba Road,Mandi House', 30, 10, 6, 5.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'New Delhi', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi', 20, 13, 5, 4.5, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Patel Chowk', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk,Change Here,Patel Chowk', 20, 13, 5, 4.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'R K Ashram Marg', 'Karol Bagh,Jhandewalan,R K Ashram Marg', 20, 4, 3, 2.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Karol Bagh', 'Rajiv Chowk', 'Karol Bagh,Jhandewalan,R K Ashram Marg,Rajiv Chowk', 20, 6, 4, 3.4, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Barakhamba Road', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,Barakhamba Road', 20, 15, 6, 4.8, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Central Secretariat', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Patel Chowk,Central Secretariat', 30, 12, 7, 6.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Chandni Chowk', 'Kashmere Gate,Chandni Chowk', 10, 2, 2, 1.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Chawri Bazar', 'Kashmere Gate,Chandni Chowk,Chawri Bazar', 20, 4, 3, 2.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Jhandewalan', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan', 30, 17, 7, 6.2, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Karol Bagh', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan,Karol Bagh', 30, 19, 8, 7.4, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Mandi House', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,Barakhamba Road,Mandi House', 30, 17, 7, 5.8, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'New Delhi', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi', 20, 6, 4, 2.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Patel Chowk', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Patel Chowk', 30, 10, 6, 5.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'R K Ashram Marg', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg', 30, 15, 6, 5.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Kashmere Gate', 'Rajiv Chowk', 'Kashmere Gate,Chandni Chowk,Chawri Bazar,New Delhi,Rajiv Chowk', 20, 8, 5, 4.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Barakhamba Road', 'Mandi House,Barakhamba Road', 10, 2, 2, 1.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Central Secretariat', 'Mandi House,Barakhamba Road,Rajiv Chowk,Change Here,Patel Chowk,Central Secretariat', 20, 13, 5, 4.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Chandni Chowk', 'Mandi House,Barakhamba Road,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk', 20, 15, 6, 4.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Chawri Bazar', 'Mandi House,Barakhamba Road,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar', 20, 13, 5, 3.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Jhandewalan', 'Mandi House,Barakhamba Road,Rajiv Chowk,R K Ashram Marg,Jhandewalan', 20, 8, 5, 4.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Karol Bagh', 'Mandi House,Barakhamba Road,Rajiv Chowk,R K Ashram Marg,Jhandewalan,Karol Bagh', 30, 10, 6, 5.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Kashmere Gate', 'Mandi House,Barakhamba Road,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 30, 17, 7, 5.8, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'New Delhi', 'Mandi House,Barakhamba Road,Rajiv Chowk,Change Here,New Delhi', 20, 11, 4, 2.9, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Patel Chowk', 'Mandi House,Barakhamba Road,Rajiv Chowk,Change Here,Patel Chowk', 20, 11, 4, 3.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'R K Ashram Marg', 'Mandi House,Barakhamba Road,Rajiv Chowk,R K Ashram Marg', 20, 6, 4, 2.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Mandi House', 'Rajiv Chowk', 'Mandi House,Barakhamba Road,Rajiv Chowk', 10, 4, 3, 1.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Barakhamba Road', 'New Delhi,Rajiv Chowk,Change Here,Barakhamba Road', 10, 9, 3, 1.9, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Central Secretariat', 'New Delhi,Rajiv Chowk,Patel Chowk,Central Secretariat', 20, 6, 4, 3.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Chandni Chowk', 'New Delhi,Chawri Bazar,Chandni Chowk', 10, 4, 3, 1.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Chawri Bazar', 'New Delhi,Chawri Bazar', 10, 2, 2, 0.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Jhandewalan', 'New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan', 20, 11, 4, 3.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Karol Bagh', 'New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan,Karol Bagh', 20, 13, 5, 4.5, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Kashmere Gate', 'New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 20, 6, 4, 2.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Mandi House', 'New Delhi,Rajiv Chowk,Change Here,Barakhamba Road,Mandi House', 20, 11, 4, 2.9, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Patel Chowk', 'New Delhi,Rajiv Chowk,Patel Chowk', 20, 4, 3, 2.4, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'R K Ashram Marg', 'New Delhi,Rajiv Chowk,Change Here,R K Ashram Marg', 20, 9, 3, 2.2, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('New Delhi', 'Rajiv Chowk', 'New Delhi,Rajiv Chowk', 10, 2, 2, 1.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Barakhamba Road', 'Patel Chowk,Rajiv Chowk,Change Here,Barakhamba Road', 20, 9, 3, 2.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Central Secretariat', 'Patel Chowk,Central Secretariat', 10, 2, 2, 0.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Chandni Chowk', 'Patel Chowk,Rajiv Chowk,New Delhi,Chawri Bazar,Chandni Chowk', 20, 8, 5, 4.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Chawri Bazar', 'Patel Chowk,Rajiv Chowk,New Delhi,Chawri Bazar', 20, 6, 4, 3.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Jhandewalan', 'Patel Chowk,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan', 20, 11, 4, 3.5, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Karol Bagh', 'Patel Chowk,Rajiv Chowk,Change Here,R K Ashram Marg,Jhandewalan,Karol Bagh', 20, 13, 5, 4.7, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Kashmere Gate', 'Patel Chowk,Rajiv Chowk,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 30, 10, 6, 5.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Mandi House', 'Patel Chowk,Rajiv Chowk,Change Here,Barakhamba Road,Mandi House', 20, 11, 4, 3.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'New Delhi', 'Patel Chowk,Rajiv Chowk,New Delhi', 20, 4, 3, 2.4, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'R K Ashram Marg', 'Patel Chowk,Rajiv Chowk,Change Here,R K Ashram Marg', 20, 9, 3, 2.4, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Patel Chowk', 'Rajiv Chowk', 'Patel Chowk,Rajiv Chowk', 10, 2, 2, 1.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Barakhamba Road', 'R K Ashram Marg,Rajiv Chowk,Barakhamba Road', 10, 4, 3, 1.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Central Secretariat', 'R K Ashram Marg,Rajiv Chowk,Change Here,Patel Chowk,Central Secretariat', 20, 11, 4, 3.3, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Chandni Chowk', 'R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk', 20, 13, 5, 4.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Chawri Bazar', 'R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar', 20, 11, 4, 3.0, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Jhandewalan', 'R K Ashram Marg,Jhandewalan', 10, 2, 2, 1.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Karol Bagh', 'R K Ashram Marg,Jhandewalan,Karol Bagh', 20, 4, 3, 2.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Kashmere Gate', 'R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 30, 15, 6, 5.1, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Mandi House', 'R K Ashram Marg,Rajiv Chowk,Barakhamba Road,Mandi House', 20, 6, 4, 2.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'New Delhi', 'R K Ashram Marg,Rajiv Chowk,Change Here,New Delhi', 20, 9, 3, 2.2, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Patel Chowk', 'R K Ashram Marg,Rajiv Chowk,Change Here,Patel Chowk', 20, 9, 3, 2.4, 1);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('R K Ashram Marg', 'Rajiv Chowk', 'R K Ashram Marg,Rajiv Chowk', 10, 2, 2, 1.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Barakhamba Road', 'Rajiv Chowk,Barakhamba Road', 10, 2, 2, 0.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Central Secretariat', 'Rajiv Chowk,Patel Chowk,Central Secretariat', 20, 4, 3, 2.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Chandni Chowk', 'Rajiv Chowk,New Delhi,Chawri Bazar,Chandni Chowk', 20, 6, 4, 2.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Chawri Bazar', 'Rajiv Chowk,New Delhi,Chawri Bazar', 10, 4, 3, 1.9, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Jhandewalan', 'Rajiv Chowk,R K Ashram Marg,Jhandewalan', 20, 4, 3, 2.2, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Karol Bagh', 'Rajiv Chowk,R K Ashram Marg,Jhandewalan,Karol Bagh', 20, 6, 4, 3.4, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Kashmere Gate', 'Rajiv Chowk,New Delhi,Chawri Bazar,Chandni Chowk,Kashmere Gate', 20, 8, 5, 4.0, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Mandi House', 'Rajiv Chowk,Barakhamba Road,Mandi House', 10, 4, 3, 1.8, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'New Delhi', 'Rajiv Chowk,New Delhi', 10, 2, 2, 1.1, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'Patel Chowk', 'Rajiv Chowk,Patel Chowk', 10, 2, 2, 1.3, 0);
INSERT INTO TrainRoute (source, destination, route, fare, timing, station, distance, interchange) VALUES ('Rajiv Chowk', 'R K Ashram Marg', 'Rajiv Chowk,R K Ashram Marg', 10, 2, 2, 1.1, 0);
INSERT INTO FirstTrain (source, destination, time) VALUES ('Kashmere Gate', 'Central Secretariat', '05:30 AM');
INSERT INTO FirstTrain (source, destination, time) VALUES ('Central Secretariat', 'Kashmere Gate', '05:30 AM');
INSERT INTO FirstTrain (source, destination, time) VALUES ('Kashmere Gate', 'Rajiv Chowk', '05:30 AM');
INSERT INTO FirstTrain (source, destination, time) VALUES ('Rajiv Chowk', 'Kashmere Gate', '05:42 AM');
INSERT INTO FirstTrain (source, destination, time) VALUES ('New Delhi', 'Central Secretariat', '05:36 AM');
INSERT INTO FirstTrain (source, destination, time) VALUES ('Karol Bagh', 'Mandi House', '05:45 AM');
INSERT INTO FirstTrain (source, destination, time) VALUES ('Mandi House', 'Karol Bagh', '05:50 AM');
INSERT INTO FirstTrain (source, destination, time) VALUES ('Rajiv Chowk', 'Karol Bagh', '06:00 AM');
INSERT INTO LastTrain (source, destination, time) VALUES ('Kashmere Gate', 'Central Secretariat', '11:00 PM');
INSERT INTO LastTrain (source, destination, time) VALUES ('Central Secretariat', 'Kashmere Gate', '11:00 PM');
INSERT INTO LastTrain (source, destination, time) VALUES ('Rajiv Chowk', 'Kashmere Gate', '11:12 PM');
INSERT INTO LastTrain (source, destination, time) VALUES ('Chandni Chowk', 'Patel Chowk', '11:04 PM');
INSERT INTO LastTrain (source, destination, time) VALUES ('Karol Bagh', 'Mandi House', '11:05 PM');
INSERT INTO LastTrain (source, destination, time) VALUES ('Mandi House', 'Karol Bagh', '11:10 PM');
INSERT INTO LastTrain (source, destination, time) VALUES ('Rajiv Chowk', 'Mandi House', '11:20 PM');
INSERT INTO LastTrain (source, destination, time) VALUES ('New Delhi', 'Rajiv Chowk', '11:15 PM');
