package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's local database of land prices. It is made once from the SQL file shipped in assets
 * (schema and rows), then only read.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "tracuugiadat.db";
    private static final String SQL_ASSET = "tracuugiadat.sql";
    private final Context context;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Creates the database from the SQL file when it does not exist yet (onCreate runs only then);
     * otherwise it opens the existing one.
     */
    public void createDataBase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(SQL_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith("--")) continue;
                sql.append(line).append('\n');
                // Each statement of the file ends with ';' at the end of a line.
                if (line.trim().endsWith(";")) {
                    db.execSQL(sql.toString());
                    sql.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new SQLException("Cannot read " + SQL_ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs a query and returns its cursor.
     */
    public Cursor TruyVanTraVe(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }
}
