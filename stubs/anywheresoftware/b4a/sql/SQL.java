/*
 * Stand-in for the B4A SQL library's SQL class (not served by any registry): a thin layer over
 * android.database.sqlite, written from this project's callers.
 */
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    private SQLiteDatabase db;

    /** Opens (and creates when createIfNecessary) the database file dir/fileName. */
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    private SQLiteDatabase db() {
        if (db == null)
            throw new RuntimeException("SQL object should first be initialized.");
        return db;
    }

    public void ExecNonQuery(String statement) {
        db().execSQL(statement);
    }

    /**
     * Runs a query with its ? placeholders bound to args (none when null); the result is the raw
     * cursor, which callers wrap in a CursorWrapper.
     */
    public Cursor ExecQuery2(String query, String[] args) {
        return db().rawQuery(query, args);
    }

    /** The first column of the first row as text, or null when there is no row. */
    public String ExecQuerySingleResult(String query) {
        return ExecQuerySingleResult2(query, null);
    }

    /** ExecQuerySingleResult with the ? placeholders bound to args. */
    public String ExecQuerySingleResult2(String query, String[] args) {
        Cursor c = db().rawQuery(query, args);
        try {
            if (!c.moveToFirst() || c.getColumnCount() == 0)
                return null;
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    public void BeginTransaction() {
        db().beginTransaction();
    }

    public void TransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void EndTransaction() {
        db().endTransaction();
    }

    public void Close() {
        if (db != null && db.isOpen())
            db.close();
    }

    /** A wrapper over a query's android.database.Cursor. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {

        public int getRowCount() {
            return getObject().getCount();
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        private int column(String name) {
            Cursor c = getObject();
            int i = c.getColumnIndex(name);
            if (i >= 0)
                return i;
            String[] names = c.getColumnNames();
            for (i = 0; i < names.length; i++)
                if (names[i].equalsIgnoreCase(name))
                    return i;
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }

        public String GetString(String column) {
            return getObject().getString(column(column));
        }

        public int GetInt(String column) {
            return getObject().getInt(column(column));
        }

        public long GetLong(String column) {
            return getObject().getLong(column(column));
        }

        public double GetDouble(String column) {
            return getObject().getDouble(column(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public int GetInt2(int index) {
            return getObject().getInt(index);
        }

        public long GetLong2(int index) {
            return getObject().getLong(index);
        }

        public double GetDouble2(int index) {
            return getObject().getDouble(index);
        }

        public void Close() {
            getObject().close();
        }
    }
}
