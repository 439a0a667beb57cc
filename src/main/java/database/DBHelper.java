package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app database: made once from the schema and data file in assets, then read by the metro
 * screens through the selects below. The caller opens and closes the database itself.
 */
public class DBHelper {

	public static final String DB_NAME = "aboutdelhi.db";
	/** Schema and data, in assets. */
	static final String SQL_FILE = "aboutdelhi.sql";

	Context context;

	public DBHelper(Context context) {
		this.context = context;
	}

	/**
	 * Makes the database at getDatabasePath(DB_NAME) when it does not exist yet, by running the
	 * statements of the assets file one by one. A statement ends with ";" at the end of a line and
	 * lines starting with "--" are skipped. All of it runs in one transaction; on a failure the
	 * file is removed so that the next start makes it again.
	 */
	public void createDatabaseFile() {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		boolean done = false;
		db.beginTransaction();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SQL_FILE), "UTF-8"));
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				String trimmed = line.trim();
				if (trimmed.length() == 0 || trimmed.startsWith("--"))
					continue;
				statement.append(line).append('\n');
				if (trimmed.endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			reader.close();
			db.setTransactionSuccessful();
			done = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
			if (!done)
				SQLiteDatabase.deleteDatabase(dbFile);
		}
	}

	/**
	 * The route row between two stations, names matched ignoring letter case. Columns: 0 _id,
	 * 1 source, 2 destination, 3 route, 4 fare, 5 timing, 6 station, 7 distance, 8 interchange.
	 */
	public Cursor selectFromTrainRoute(SQLiteDatabase db, String src, String dst) {
		return db.rawQuery("SELECT _id, source, destination, route, fare, timing, station, distance, interchange FROM TrainRoute"
				+ " WHERE source = ? COLLATE NOCASE AND destination = ? COLLATE NOCASE", new String[] { src, dst });
	}

	/** Stations (column 0) that have a first train time, sorted. */
	public Cursor selectFromMetroFirstTrainSource(SQLiteDatabase db) {
		return db.rawQuery("SELECT DISTINCT source FROM FirstTrain ORDER BY source", null);
	}

	/** Destinations (column 0) that have a first train time, sorted. */
	public Cursor selectFromMetroFirstTrainDestination(SQLiteDatabase db) {
		return db.rawQuery("SELECT DISTINCT destination FROM FirstTrain ORDER BY destination", null);
	}

	/** Stations (column 0) that have a last train time, sorted. */
	public Cursor selectFromMetroLastTrainSource(SQLiteDatabase db) {
		return db.rawQuery("SELECT DISTINCT source FROM LastTrain ORDER BY source", null);
	}

	/** Destinations (column 0) that have a last train time, sorted. */
	public Cursor selectFromMetroLastTrainDestination(SQLiteDatabase db) {
		return db.rawQuery("SELECT DISTINCT destination FROM LastTrain ORDER BY destination", null);
	}

	/** First train time(s) from one station to another in column 0; no rows when none is known. */
	public Cursor selectFromMetroFirstTrainResult(SQLiteDatabase db, String from, String to) {
		return db.rawQuery("SELECT time FROM FirstTrain WHERE source = ? AND destination = ? ORDER BY _id", new String[] { from, to });
	}

	/** Last train time(s) from one station to another in column 0; no rows when none is known. */
	public Cursor selectFromMetroLastTrainResult(SQLiteDatabase db, String from, String to) {
		return db.rawQuery("SELECT time FROM LastTrain WHERE source = ? AND destination = ? ORDER BY _id", new String[] { from, to });
	}
}
