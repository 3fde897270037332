package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper{

	public static SQLiteDatabase database;
	public static boolean initialized;
	public static DatabaseHelper instance;
	
	public int upgradedFrom;
	
	/**
	 * Opens the writable database on first call only, so `instance` must be assigned before then.
	 * Later calls return the stored handle without reopening it.
	 */
	public static SQLiteDatabase getDatabase(){
		if (database == null && ! initialized){
			database = instance.getWritableDatabase();
			initialized = true;
		}
		return database;
	}
	
	public DatabaseHelper(Context context){
		// Uses file "database.db" at schema version 6. A stored file with a lower version goes to
		// onUpgrade, which creates the tables it lacks.
		super(context, "database.db", null, 6);
	}

	@Override
    public final void onCreate(SQLiteDatabase db){
		
		// "if not exists" makes repeated runs harmless. Every table has a `del` column, so rows
		// are marked deleted rather than removed.
		db.execSQL("create table if not exists `article`("
				+ "id integer primary key autoincrement,"
				+ "server integer,"
				+ "cat integer,"
				+ "name text,"
				+ "text text,"
				+ "date text,"
				+ "del integer);");
		
		db.execSQL("create table if not exists `category`("
				+ "id integer primary key autoincrement,"
				+ "server integer,"
				+ "name text,"
				+ "sort integer,"
				+ "del integer);");
		
		db.execSQL("create table if not exists `favourite`("
				+ "id integer primary key autoincrement,"
				+ "article integer,"
				+ "date text,"
				+ "del integer);");
		
		db.execSQL("create table if not exists `view`("
				+ "id integer primary key autoincrement,"
				+ "article integer,"
				+ "date text,"
				+ "del integer);");
		
		db.execSQL("create table if not exists `note`("
				+ "id integer primary key autoincrement,"
				+ "article integer,"
				+ "text text,"
				+ "date text,"
				+ "del integer);");
		
	}

	@Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion){
		
		// the old version is remembered, so its data can be moved into the tables created here
		upgradedFrom = oldVersion;
		onCreate(db);
		
	}

}
