/*
 * Wraps one SQLite database of four tables made in Helper.onCreate: downloads maps a file name to
 * a key number, keys maps that number to a key string, positions holds a playback position per
 * file, and view_files holds one statistics row per user and file. Every query and write goes
 * through the db field that open() sets, so open() must come first. Writes replace on conflict
 * with each table's primary key, so storing an existing key overwrites that row instead of adding
 * a second one.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;

/**
 * The app's local database: the key number of each downloaded file and the key for each number,
 * the last position of each played file, and the users' watch statistics. open() before use,
 * close() after.
 */
public class DbAdapter {

    private static final String NAME = "training.db";
    /**
     * onUpgrade below is empty, so raising VERSION changes no tables on devices that already hold
     * the database.
     */
    private static final int VERSION = 1;
    private final Helper helper;
    /**
     * Null until open(); every read and write below dereferences it.
     */
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        helper = new Helper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** Stored with a download: the file's key number, and the key that number stands for. */
    public void INSERT_FileKey(String nameFile, int keyNumber, String key) {
        ContentValues file = new ContentValues();
        file.put("name_file", nameFile);
        file.put("key_number", keyNumber);
        // Replacing on name_file means a file downloaded again is rebound to the newest key number
        // instead of gaining a second row.
        db.insertWithOnConflict("downloads", null, file, SQLiteDatabase.CONFLICT_REPLACE);
        ContentValues keyRow = new ContentValues();
        keyRow.put("key_number", keyNumber);
        keyRow.put("key", key);
        // key_number is the primary key here, so reusing a number replaces the key for every file
        // stored with that number.
        db.insertWithOnConflict("keys", null, keyRow, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The key number stored with a downloaded file, 0 when there is none. */
    public int getKeyNumber(String nameFile) {
        try (Cursor c = db.rawQuery("SELECT key_number FROM downloads WHERE name_file = ?", new String[]{String.valueOf(nameFile)})) {
            // 0 stands for no row, so a file stored with key number 0 cannot be told apart from
            // one never stored.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The key for a key number, or null. */
    public String getKey(int keyNumber) {
        try (Cursor c = db.rawQuery("SELECT key FROM keys WHERE key_number = ?", new String[]{String.valueOf(keyNumber)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void UPDATE_Final_Time(String file, String time) {
        ContentValues values = new ContentValues();
        values.put("file", file);
        values.put("final_time", time);
        // Replacing on file makes this an upsert: the first call adds the row, and later calls
        // overwrite the position, which is kept as text.
        db.insertWithOnConflict("positions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved position of a file in ms, or null. */
    public String Select_Pos_By_Id(String file) {
        try (Cursor c = db.rawQuery("SELECT final_time FROM positions WHERE file = ?", new String[]{String.valueOf(file)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The user's statistics for a file; an empty one (all null) when the file was never watched. */
    public Obj_ViewFile SELECT_ViewFile(String idUser, String idFile) {
        Obj_ViewFile viewFile = new Obj_ViewFile();
        try (Cursor c = db.rawQuery("SELECT count_view, source, time, type_file, start_date, end_date, count_complete, "
                + "percent_watch, array_watch_time, is_send FROM view_files WHERE id_user = ? AND id_file = ?",
                new String[]{String.valueOf(idUser), String.valueOf(idFile)})) {
            // With no row the ids are not set either, so callers cannot read the user or file back
            // from an empty result.
            if (c.moveToFirst()) {
                viewFile.setId_user(idUser);
                viewFile.setId_file(idFile);
                viewFile.setCount_view(c.getInt(0));
                viewFile.setSource(c.getString(1));
                viewFile.setTime(c.getString(2));
                viewFile.setType_file(c.getString(3));
                viewFile.setStart_date(c.getString(4));
                viewFile.setEnd_date(c.getString(5));
                viewFile.setCount_complete(c.getString(6));
                viewFile.setPercent_watch(c.getString(7));
                viewFile.setArrayWatchTime(c.getString(8));
                viewFile.setIsSend(c.getString(9));
            }
        }
        return viewFile;
    }

    public void INSERT_ViewFile(Obj_ViewFile viewFile) {
        ContentValues values = new ContentValues();
        values.put("id_user", viewFile.getId_user());
        values.put("id_file", viewFile.getId_file());
        values.put("count_view", viewFile.getCount_view());
        values.put("source", viewFile.getSource());
        values.put("time", viewFile.getTime());
        values.put("type_file", viewFile.getType_file());
        values.put("start_date", viewFile.getStart_date());
        values.put("end_date", viewFile.getEnd_date());
        values.put("count_complete", viewFile.getCount_complete());
        values.put("percent_watch", viewFile.getPercent_watch());
        values.put("array_watch_time", viewFile.getArrayWatchTime());
        values.put("is_send", viewFile.getIsSend());
        // A replace removes the old row and writes this one whole, so every column takes its
        // getter's value, null included.
        db.insertWithOnConflict("view_files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** A later viewing of a file: its statistics replaced, one more view counted. */
    public void UPDATE_ViewFile_final(String idUser, String idFile, String percent, String arrayWatchTime,
                                      String countComplete, String isSend, int time, String source) {
        // Only an existing row changes. For a new user and file pair this matches nothing, so
        // INSERT_ViewFile must have stored the first viewing. The count is raised in SQL from the
        // stored value, time is written as text, and type_file, start_date and end_date keep their
        // values.
        db.execSQL("UPDATE view_files SET percent_watch = ?, array_watch_time = ?, count_complete = ?, is_send = ?, "
                        + "time = ?, source = ?, count_view = count_view + 1 WHERE id_user = ? AND id_file = ?",
                new Object[]{percent, arrayWatchTime, countComplete, isSend, String.valueOf(time), source, idUser, idFile});
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE downloads (name_file TEXT PRIMARY KEY, key_number INTEGER)");
            db.execSQL("CREATE TABLE keys (key_number INTEGER PRIMARY KEY, key TEXT)");
            db.execSQL("CREATE TABLE positions (file TEXT PRIMARY KEY, final_time TEXT)");
            // The composite key on id_user and id_file is what keeps one statistics row per pair
            // under INSERT_ViewFile's replace.
            db.execSQL("CREATE TABLE view_files (id_user TEXT, id_file TEXT, count_view INTEGER, source TEXT, time TEXT, "
                    + "type_file TEXT, start_date TEXT, end_date TEXT, count_complete TEXT, percent_watch TEXT, "
                    + "array_watch_time TEXT, is_send TEXT, PRIMARY KEY (id_user, id_file))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
