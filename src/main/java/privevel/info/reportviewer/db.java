/*
 * Wraps one shared database connection in static helpers that build SQL text, run it, and pass
 * failures to the util module's exception handler as critical or recoverable instead of throwing.
 * _process_globals sets the table names, the file name and a fresh SQL object, and it must run
 * before openDatabase initializes the connection from the shared folder path. Higher-level
 * routines are built from those primitives. detectTrips and detectSecTrips split timestamped rows
 * into trips stored in TRIPS, deleteTrip and trimTrips remove a trip's rows across tables, and the
 * two export methods write tab-separated text files. The typed cursor readers return 0 or "" when
 * a read fails.
 */
package privevel.info.reportviewer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Database facade.
 */
public class db {
    /**
     * The single instance whose module fields the static methods read. Its fields start as null,
     * and the methods dereference mostCurrent.utilModule, sharedVar and loggerModule, so those
     * must be assigned before any method here runs.
     */
    private static db mostCurrent = new db();

    /**
     * Name of the database file.
     */
    public static String databaseName = "";

    /**
     * When true, queries are logged.
     */
    public static boolean logQueries = false;

    /**
     * Name of the HV check table.
     */
    public static String hvCheckTable = "";

    /**
     * Name of the GPS table.
     */
    public static String gpsTable = "";

    /**
     * Name of the version table.
     */
    public static String versionTable = "";

    /**
     * Name of the state table.
     */
    public static String stateTable = "";

    /**
     * Rows are keyed by TIMESTAMP. exportHVCheckData reads an AMPS column from it, and
     * hasTripsInRange counts its rows to detect trip data.
     */
    public static String hvTable = "";

    /**
     * Holds one VALUE per TIMESTAMP and ELEMENT pair. getHvValue reads it, and exportHVCheckData
     * counts its elements to build the header.
     */
    public static String hvElementTable = "";

    /**
     * Holds one VALUE per TIMESTAMP and ELEMENT pair, where ELEMENT numbers a cell. getCellValue
     * reads it, and the CELL_n export columns come from it.
     */
    public static String cellTable = "";

    public static int trimLimit = 0;

    /**
     * Name of comments DB table
     */
    public static String commentsTable = "";

    /**
     * The SQL instance.
     */
    public static SQL sqlConnection = null;
    /**
     * Module references held by mostCurrent. The static methods here read only utilModule
     * (exception handling, file names, event pumping), sharedVar (folder path and subfolder name)
     * and loggerModule (log output).
     */
    public Common common = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public reporttools reportTools = null;
    public activitygallery activityGallery = null;
    public starter starterModule = null;
    public initcode initCode = null;
    public carreport carReport = null;
    public changelog changeLog = null;
    public hrsettings hrSettings = null;
    public tripviewer tripViewer = null;
    public about aboutModule = null;
    public bsfcforkw bsfcForKw = null;
    public byteencoder byteEncoder = null;
    public colortools colorTools = null;
    public datacache dataCache = null;
    public dbmaintenance dbMaintenance = null;
    public distancefilter distanceFilter = null;
    public filesmanager filesManager = null;
    public fueltrim fuelTrim = null;
    public histogram histogramModule = null;
    public html htmlModule = null;
    public hvreport hvReport = null;
    public kmlexport kmlExport = null;
    public l100forspeed l100ForSpeed = null;
    public logger loggerModule = null;
    public mailutils mailUtils = null;
    public mapchart mapChart = null;
    public mercator mercatorModule = null;
    public polyline polylineModule = null;
    public powermap powerMap = null;
    public psdchart psdChart = null;
    public reportersettings reporterSettings = null;
    public reportsettings reportSettings = null;
    public rpmbsfc rpmBsfc = null;
    public rpmscatter rpmScatter = null;
    public rpmtrimign rpmTrimIgn = null;
    public scatterchart scatterChart = null;
    public sharedvar sharedVar = null;
    public speedmap speedMap = null;
    public statcollection statCollection = null;
    public stats statsModule = null;
    public svgchart svgChart = null;
    public units unitsModule = null;
    public util utilModule = null;
    public viewmap viewMap = null;
    public viewreport viewReport = null;
    public vintools vinTools = null;
    public wiki wikiModule = null;

    public static java.lang.Object getObject() {
        // Always throws: this module exposes no instance, so callers go through the static
        // methods.
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String selectAggregate(BA buA, String ignore, String column, String tableName, String where) throws Exception {
        // Builds "select <ignore>(<column>) from <tableName> <where>". The where argument must
        // carry its own "where" keyword because only a space is added. For example, ignore "max",
        // column "TIMESTAMP" and where "where TIMESTAMP<>0" give "select max(TIMESTAMP) from T
        // where TIMESTAMP<>0". The result comes through querySingleResult, so it is "" when the
        // query returns null or fails.
        return querySingleResult(buA, "select " + ignore + "(" + column + ") from " +
                tableName + " " + where);
    }

    /**
     * Starts a transaction.
     */
    public static String beginTransaction(BA buA) throws Exception {
        try {
            // A failure is reported as critical but not rethrown, so the caller gets "" either way
            // and cannot tell whether a transaction was opened. Pair this with
            // endTransactionSafely.
            sqlConnection.BeginTransaction();
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.BeginTransaction", mostCurrent.utilModule._exception_critical);
        }
        return "";
    }

    public static boolean isVersionAtLeast(BA buA, int max) throws Exception {
        double n = 0;
        boolean stateTableRet = false;

        try {
            // LastVersionCode is parsed as a double and truncated to int, so "42.0" with max 40
            // yields true. A missing table, a null result (parseDouble throws on null) or
            // non-numeric text all fall into the catch and return false. This is recorded but not
            // passed to _handleexception.
            n = (Double.parseDouble(db.sqlConnection.ExecQuerySingleResult("select LastVersionCode from " + versionTable)));
            stateTableRet = (int) (n) >= max;
        } catch (Exception ex) {
            (buA.processBA != null ? buA.processBA : buA).setLastException(ex);
        }
        return stateTableRet;
    }

    public static boolean hasCommentsTable(BA buA) throws Exception {
        // Existence is probed by querying the table; see tableExists.
        return tableExists(buA, commentsTable);
    }

    public static boolean hasSeclogTable(BA buA) throws Exception {
        return tableExists(buA, "SECLOG");
    }

    /**
     * Returns true only if "select count(*)" on the table succeeds. Any exception, including one
     * caused by an unopened connection, counts as "table missing" and is logged rather than
     * reported.
     */
    public static boolean tableExists(BA buA, String tableName) throws Exception {
        boolean stateTableRet = false;

        try {
            db.sqlConnection.ExecQuerySingleResult("select count(*) from " + tableName);
            stateTableRet = true;
        } catch (Exception ex) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(ex);
            logMessage(buA, "table " + tableName + " not exists");
        }
        return stateTableRet;
    }

    /**
     * Closes the sql connection.
     */
    public static String close(BA buA) throws Exception {
        try {
            // Checking IsInitialized first means closing a connection that was never opened only
            // logs a message instead of raising an error.
            if (sqlConnection.IsInitialized()) {
                logMessage(buA, "Closing");
                sqlConnection.Close();
            } else {
                logMessage(buA, "Not opened");
            }
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.Close", mostCurrent.utilModule._exception_critical);
        }
        return "";
    }

    public static int getTripCount(BA buA) throws Exception {
        // An empty or failed count comes back as "", which parseLongOrZero turns into 0. The
        // result is truncated to int.
        String count = querySingleResult(buA, "select count(*) from TRIPS");
        return (int) parseLongOrZero(buA, count);
    }

    public static String createCommentsTable(BA buA) throws Exception {
        // TIMESTAMP is the primary key, so each timestamp holds at most one comment.
        // replaceComment relies on this to overwrite an existing note.
        execute(buA, "CREATE TABLE IF NOT EXISTS " + commentsTable + " (TIMESTAMP INT, COMMENT TEXT, PRIMARY KEY (TIMESTAMP))");
        return "";
    }

    /**
     * Creates the trips table.
     */
    public static String createTripsTable(BA buA) throws Exception {
        // Columns are filled in this order: trip start, trip end (both TIMESTAMP values), duration
        // in whole seconds, and the trip distance read from the GPS or seconds-log TRIP_DIST.
        // TSDEB is the key, so each start time appears once.
        execute(buA, "CREATE TABLE IF NOT EXISTS TRIPS (TSDEB INT, TSFIN INT, NBSEC INT, NKMS INT, PRIMARY KEY (TSDEB))");
        return "";
    }

    /**
     * Deletes the database file.
     */
    public static String deleteDatabaseFile(BA buA) throws Exception {
        // Closes the connection before deleting the file. Afterwards openDatabase must be called
        // again before any query can succeed.
        close(buA);
        Common.File.Delete(mostCurrent.sharedVar._folderpath, databaseName);
        return "";
    }

    public static String deleteComment(BA buA, long timestamp) throws Exception {
        // Removes only the comment whose TIMESTAMP equals the argument exactly.
        execute(buA, "DELETE FROM " + commentsTable + " WHERE TIMESTAMP=" + BA.NumberToString(timestamp));
        return "";
    }

    /**
     * Deletes all the rows in the given table in a certain time range.
     * can use 'begin transaction' and 'end transaction' around this
     */
    public static String deleteRowsInRange(BA buA, String tableName, long timeBeg, long timeEnd) throws Exception {
        // TRIPS has no TIMESTAMP column, so its row is matched on the exact start and end pair.
        // Every other table must have a TIMESTAMP column and is cleared over the inclusive range.
        // For example, bounds 1000 and 5000 delete rows stamped 1000, 3000 and 5000.
        if (tableName.equals("TRIPS")) {
            execute(buA, "delete from " + tableName + " where TSDEB=" + BA.NumberToString(timeBeg) + " and TSFIN=" + BA.NumberToString(timeEnd));
        } else {
            execute(buA, "delete from " + tableName + " where TIMESTAMP>=" + BA.NumberToString(timeBeg) + " and TIMESTAMP<=" + BA.NumberToString(timeEnd));
        }
        return "";
    }

    /**
     * Deletes the first trip data.
     */
    public static String deleteFirstTrip(BA buA) throws Exception {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c = queryCursor(buA, "select TSDEB,TSFIN from TRIPS order by TSDEB");
        if (c.IsInitialized()) {
            if (c.getRowCount() >= 1) {
                c.setPosition(0);
                deleteTrip(buA, getLongByIndex(buA, c, 0), getLongByIndex(buA, c, 1));
            }
            c.Close();
        }
        return "";
    }

    /**
     * Deletes all the rows in all tables within a certain range.
     */
    public static String deleteTrip(BA buA, long timeBeg, long timeEnd) throws Exception {
        logMessage(buA, "deleting trip from " + BA.NumberToString(timeBeg) + "" + BA.NumberToString(timeEnd));
        // If either bound is 0, the whole deletion is skipped. This also happens when a failed
        // cursor read upstream yielded 0.
        if (timeBeg != 0 && timeEnd != 0) {
            // all deletes run in a single transaction
            execute(buA, "begin transaction");
            deleteRowsInRange(buA, gpsTable, timeBeg, timeEnd);
            deleteRowsInRange(buA, hvCheckTable, timeBeg, timeEnd);
            deleteRowsInRange(buA, hvTable, timeBeg, timeEnd);
            deleteRowsInRange(buA, hvElementTable, timeBeg, timeEnd);
            deleteRowsInRange(buA, cellTable, timeBeg, timeEnd);
            deleteRowsInRange(buA, stateTable, timeBeg, timeEnd);
            // Deleting the TRIPS row follows the per-table data deletion inside the same
            // transaction. Because execute reports errors without throwing, a failed delete does
            // not stop the later ones or the final "end transaction".
            deleteRowsInRange(buA, "TRIPS", timeBeg, timeEnd);
            // These three table names are literals, unlike the configured names above. They are
            // cleared by TIMESTAMP range like the others.
            deleteRowsInRange(buA, "STAT", timeBeg, timeEnd);
            deleteRowsInRange(buA, "STATE", timeBeg, timeEnd);
            deleteRowsInRange(buA, "AVERAGED", timeBeg, timeEnd);
            // The comments table may be absent in older databases, so it is probed first to avoid
            // a critical error from deleting in a missing table.
            if (hasCommentsTable(buA)) {
                deleteRowsInRange(buA, commentsTable, timeBeg, timeEnd);
            }
            execute(buA, "end transaction");
        }
        return "";
    }

    /**
     * Marks the current transaction as successful and ends it.
     */
    public static String endTransactionSafely(BA buA) throws Exception {
        try {
            // The transaction must be flagged successful before EndTransaction. With the
            // platform's SQLite transactions, ending one that was not flagged rolls its changes
            // back.
            sqlConnection.TransactionSuccessful();
            sqlConnection.EndTransaction();
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.EndTransactionSuccessfully", mostCurrent.utilModule._exception_critical);
        }
        return "";
    }

    /**
     * Executes a non 'select' query.
     */
    public static boolean execute(BA buA, String query) throws Exception {
        boolean stateTableRet = false;

        try {
            // When the connection is not initialized, nothing runs, nothing is logged and false is
            // returned. True means the statement executed without error.
            if (sqlConnection.IsInitialized()) {
                sqlConnection.ExecNonQuery(query);
                stateTableRet = true;
                if (logQueries) {
                    // Logging happens only after a successful run, so failed statements appear
                    // only through the exception handler.
                    Common.LogImpl("", "ExecNonQuery query:" + query, 0);
                }
            }
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.ExecNonQuery " + query, mostCurrent.utilModule._exception_critical);
        }
        return stateTableRet;
    }

    /**
     * Executes a 'select' query and returns a Cursor.
     * A missing column is reported as a recoverable error.
     */
    public static SQL.CursorWrapper queryCursor(BA buA, String query) throws Exception {
        // A null argument array means the query has no placeholders to bind.
        return queryCursor(buA, query, null);
    }

    /** The same with the query's ? placeholders bound to args. */
    public static SQL.CursorWrapper queryCursor(BA buA, String query, String[] args) throws Exception {
        // On failure this fresh, uninitialized wrapper is returned. Callers such as
        // deleteFirstTrip and detectTrips test IsInitialized before reading it.
        SQL.CursorWrapper stateTableRet = new SQL.CursorWrapper();

        try {
            stateTableRet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    db.sqlConnection.ExecQuery2(query, args));
            if (logQueries) {
                Common.LogImpl("", "ExecQuery query:" + query + " rows:" + BA.NumberToString(stateTableRet.getRowCount()), 0);
            }
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            boolean severity = mostCurrent.utilModule._exception_critical;
            // Reads back the exception just stored above. Its message decides the severity.
            String msg = Common.LastException(buA).getMessage();
            // A query that names a column absent from the current schema is downgraded to
            // recoverable. Every other query error stays critical.
            if (msg.contains("no such column")) {
                severity = mostCurrent.utilModule._exception_recoverable;
            }
            mostCurrent.utilModule._handleexception(buA, "DB.ExecQuery " + query, severity);
        }
        return stateTableRet;
    }

    /**
     * Executes a 'select' query and returns a single value in String format.
     * Errors are reported as recoverable.
     */
    public static String querySingleResult(BA buA, String query) throws Exception {
        String stateTableRet = "";

        try {
            // The query result comes back as a string (null handled below).
            stateTableRet = db.sqlConnection.ExecQuerySingleResult(query);
            if (logQueries) {
                // The log is written before null is normalized, so a missing value shows as null
                // in the log but is returned as "".
                Common.LogImpl("", "ExecQuerySingleResult query:" + query + " result:" + stateTableRet, 0);
            }
            if (stateTableRet == null) {
                // No row or a NULL value both become "". Because errors also return "", callers
                // cannot tell an empty result from a failure; parseLongOrZero turns both into 0.
                stateTableRet = "";
            }
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "ExecQuerySingleResult query:" + query + " exception:", mostCurrent.utilModule._exception_recoverable);
        }
        return stateTableRet;
    }

    /**
     * Function which exports all table data between two timestamps.
     */
    public static int exportDataFromTimeRange(BA buA, String tableName, String fileName, long timeBeg, long timeEnd) throws Exception {
        // The global date and time formats are saved here and restored after the try/catch. This
        // way an export that fails midway does not leave the app-wide format changed.
        String oldTimeFormat = Common.DateTime.getTimeFormat();
        String oldDateFormat = Common.DateTime.getDateFormat();

        int lastLatColumn = 0;
        int lastLonColumn = 0;
        int n = 0;
        int row = 0;
        int col = 0;
        long timestamp = 0;
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        File.TextWriterWrapper out = new File.TextWriterWrapper();
        StringBuilderWrapper line = new StringBuilderWrapper();
        String s;
        int tempmax;

        try {
            // Column 0 is read as the row's timestamp at the row loop, so the table's first column
            // must be TIMESTAMP. It is replaced in the output by the Date and Time columns and
            // skipped in both column loops.
            cursor = queryCursor(buA, "select * from " + tableName + " where " + "TIMESTAMP>=" +
                    BA.NumberToString(timeBeg) + " and TIMESTAMP<=" + BA.NumberToString(timeEnd));
            n = cursor.getRowCount();
            if (n > 0) {
                // Output goes into the sharedVar._settingsfilename subfolder of _folderpath. The
                // file name comes from _buildtxtfilename(fileName, timeBeg), and OpenOutput with
                // append false overwrites any previous export.
                Common.File.MakeDir(mostCurrent.sharedVar._folderpath, mostCurrent.sharedVar._settingsfilename);
                out.Initialize(Common.File.OpenOutput(Common.File.Combine(mostCurrent.sharedVar._folderpath, mostCurrent.sharedVar._settingsfilename), mostCurrent.utilModule._buildtxtfilename(buA, fileName, timeBeg), false).getObject());
                // Fixes the date layout of the Date column for every row, independent of the
                // user's settings.
                Common.DateTime.setDateFormat("yyyy/MM/dd");
                Common.DateTime.setTimeFormat("");

                line.Initialize();
                line.Append("Date\tTime\t");
                cursor.setPosition(0);
                //find the index of gps_lat and gps_lon
                lastLatColumn = 0;
                lastLonColumn = 0;
                tempmax = cursor.getColumnCount() - 1;
                for (col = 1; col <= tempmax; col++) {
                    // Column names are matched case-insensitively, and the last match wins. 0
                    // means "not found", which is safe because the loop never visits column 0, so
                    // 0 never matches a data column.
                    lastLatColumn = cursor.GetColumnName(col).toLowerCase().equals("gps_lat") ? col : lastLatColumn;
                    lastLonColumn = cursor.GetColumnName(col).toLowerCase().equals("gps_lon") ? col : lastLonColumn;
                    line.Append(cursor.GetColumnName(col).toLowerCase());
                    // A tab follows every column except the last, so lines have no trailing tab.
                    // For example, columns TIMESTAMP, SPEED, GPS_LAT produce the header
                    // "Date\tTime\tspeed\tgps_lat".
                    if (col != cursor.getColumnCount() - 1) {
                        line.Append("\t");
                    }
                }
                line.Append("\n");
                out.Write(BA.ObjectToString(line));
                //read through the table and print the values
                tempmax = n - 1;
                for (row = 0; row <= tempmax; row++) {
                    line.Initialize();
                    cursor.setPosition(row);
                    timestamp = cursor.GetLong2(0);
                    line.Append(Common.DateTime.Date(timestamp) + "\t" + Common.DateTime.Time(timestamp) + "\t");
                    int tempmax2 = cursor.getColumnCount() - 1;
                    for (col = 1; col <= tempmax2; col++) {
                        // Non-coordinate columns are written as the cursor's string form. Latitude
                        // and longitude are formatted with at least one integer digit, up to six
                        // decimals and no grouping. For example, 48.8566140 becomes "48.856614"
                        // and 2.5 becomes "2.5".
                        if (col != lastLatColumn && col != lastLonColumn) {
                            s = cursor.GetString2(col);
                        } else {
                            s = Common.NumberFormat2(cursor.GetDouble2(col), 1, 6, 0, false);
                        }
                        line.Append(s);
                        if (col != cursor.getColumnCount() - 1) {
                            line.Append("\t");
                        }
                    }
                    line.Append("\n");
                    out.Write(BA.ObjectToString(line));
                    mostCurrent.utilModule._doeventsevery(buA, row);
                }
                out.Close();
            } else {
                logMessage(buA, "No data to export from " + tableName);
            }
            cursor.Close();
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.ExportDataFromTimeRange", mostCurrent.utilModule._exception_critical);
        }
        Common.DateTime.setTimeFormat(oldTimeFormat);
        Common.DateTime.setDateFormat(oldDateFormat);
        // Returns the number of rows selected. This is 0 when nothing matched or when the query
        // failed before counting, but still the full count if writing failed partway.
        return n;
    }

    /**
     * Exports the HV table data between two timestamps.
     */
    public static int exportHVCheckData(BA buA, String fileName, long timeBeg, long timeEnd) throws Exception {
        String oldTimeFormat = Common.DateTime.getTimeFormat();
        String oldDateFormat = Common.DateTime.getDateFormat();
        int baseElementCount = 0;
        int otherElementCount = 0;
        int cmax = 0;
        int rmax = 0;
        int e = 0;
        int c = 0;
        int n = 0;
        long timestamp = 0;
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        File.TextWriterWrapper out = new File.TextWriterWrapper();
        StringBuilderWrapper line = new StringBuilderWrapper();
        String amps = "";
        String s = "";
        int tempvar;

        try {
            cursor = queryCursor(buA, "select * from " + hvTable + " where " + "TIMESTAMP>=" +
                    BA.NumberToString(timeBeg) + " and TIMESTAMP<=" + BA.NumberToString(timeEnd));
            rmax = cursor.getRowCount();
            if (rmax > 0) {
                Common.File.MakeDir(mostCurrent.sharedVar._folderpath, mostCurrent.sharedVar._settingsfilename);
                out.Initialize(Common.File.OpenOutput(Common.File.Combine(mostCurrent.sharedVar._folderpath, mostCurrent.sharedVar._settingsfilename), mostCurrent.utilModule._buildtxtfilename(buA, fileName, timeBeg), false).getObject());
                Common.DateTime.setDateFormat("yyyy/MM/dd");
                Common.DateTime.setTimeFormat("");
                line.Initialize();
                line.Append("Date\tTime\t");
                line.Append("");
                //header
                baseElementCount = (int) (parseLongOrZero(buA, querySingleResult(buA,
                        "select count(*) from " + hvElementTable + " where TIMESTAMP>=" + BA.NumberToString(timeBeg) + " and TIMESTAMP<=" + BA.NumberToString(timeEnd) + " and ELEMENT=0")));
                if (baseElementCount != 0) {
                    line.Append("");
                }
                // Counts distinct non-zero element numbers. The header and the data loop then use
                // element numbers 1 through this count, so 3 distinct elements produce columns 1,
                // 2 and 3.
                otherElementCount = (int) (parseLongOrZero(buA, querySingleResult(buA,
                        "select count(distinct ELEMENT) from " + hvElementTable + " where TIMESTAMP>=" + BA.NumberToString(timeBeg) + " and TIMESTAMP<=" + BA.NumberToString(timeEnd) + " and ELEMENT<>0")));
                for (e = 1; e <= otherElementCount; e++) {
                    line.Append("" + BA.NumberToString(e) + "\t");
                }
                // The number of distinct cells gives CELL_1 to CELL_n headers. The last header
                // gets no trailing tab, matching the data rows.
                cmax = (int) (parseLongOrZero(buA, querySingleResult(buA,
                        "select count(distinct ELEMENT) from " + cellTable + " where TIMESTAMP>=" + BA.NumberToString(timeBeg) + " and TIMESTAMP<=" + BA.NumberToString(timeEnd))));
                for (c = 1; c <= cmax; c++) {
                    line.Append("CELL_" + BA.NumberToString(c));
                    if (c != cmax) {
                        line.Append("\t");
                    }
                }
                line.Append("\n");
                out.Write(BA.ObjectToString(line));
                //data read
                tempvar = rmax - 1;
                // Each output row issues separate single-value queries for its element and cell
                // values. With 10 elements and 96 cells that means 106 lookups per row, so a long
                // range triggers many queries.
                for (n = 0; n <= tempvar; n++) {
                    line.Initialize();
                    cursor.setPosition(n);
                    timestamp = cursor.GetLong2(0);
                    line.Append(Common.DateTime.Date(timestamp) + "\t" + Common.DateTime.Time(timestamp) + "\t");
                    //timestamp data
                    amps = selectValueAt(buA, "AMPS", hvTable, timestamp);
                    s = selectValueAt(buA, "", hvTable, timestamp);
                    line.Append(amps + "\t" + s + "\t");
                    //element data
                    if (baseElementCount != 0) {
                        // A missing element value comes back as "" and then 0, so gaps print as 0
                        // rather than empty.
                        line.Append(BA.NumberToString(getHvValue(buA, timestamp, 0)) + "\t");
                    }
                    for (e = 1; e <= otherElementCount; e++) {
                        line.Append(BA.NumberToString(getHvValue(buA, timestamp, e)) + "\t");
                    }
                    //cell data
                    for (c = 1; c <= cmax; c++) {
                        line.Append(BA.NumberToString(getCellValue(buA, timestamp, c)));
                        if (c != cmax) {
                            line.Append("\t");
                        }
                    }
                    line.Append("\n");
                    out.Write(BA.ObjectToString(line));
                    mostCurrent.utilModule._doeventsevery(buA, n);
                }
                out.Close();
            } else {
                logMessage(buA, "No data to export from " + hvTable);
            }
            cursor.Close();
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.ExportHVCheckDataFromTimeRange", mostCurrent.utilModule._exception_critical);
        }
        Common.DateTime.setTimeFormat(oldTimeFormat);
        Common.DateTime.setDateFormat(oldDateFormat);
        // Returns the hvTable row count for the range, or 0 if the query failed before counting.
        return rmax;
    }

    public static double getCellValue(BA buA, long timestamp, int element) throws Exception {
        String s;
        double v = 0;

        // Looks up the VALUE of one cell at the exact timestamp. No row gives "", and
        // parseDoubleOrZero turns that into 0. Non-numeric text makes Double.parseDouble throw,
        // and that exception is not caught here.
        s = selectElementValue(buA, cellTable, timestamp, element);
        v = parseDoubleOrZero(buA, s);
        return v;
    }

    /**
     * Reads a double 'data' using the column name.
     */
    public static double getDoubleByName(BA buA, SQL.CursorWrapper c, String name) throws Exception {
        double stateTableRet = 0;

        try {
            stateTableRet = c.GetDouble(name);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // A failed read is reported as recoverable and yields 0, so a missing column cannot be
            // told apart from a stored 0.
            mostCurrent.utilModule._handleexception(buA, "GetDouble: name " + name + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = 0;
        }
        return stateTableRet;
    }

    /**
     * Reads a double 'data' using the column index.
     */
    public static double getDoubleByIndex(BA buA, SQL.CursorWrapper c, int index) throws Exception {
        double stateTableRet = 0;

        try {
            stateTableRet = c.GetDouble2(index);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // Same fallback as the by-name reader, but the message carries the numeric index.
            mostCurrent.utilModule._handleexception(buA, "GetDouble2: index " + BA.NumberToString(index) + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = 0;
        }
        return stateTableRet;
    }

    /**
     * Reads an integer 'data' using the column name.
     */
    public static int getIntByName(BA buA, SQL.CursorWrapper c, String name) throws Exception {
        int stateTableRet = 0;

        try {
            stateTableRet = c.GetInt(name);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // Reports as recoverable and falls back to 0, like the double readers.
            mostCurrent.utilModule._handleexception(buA, "GetInt: name " + name + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = 0;
        }
        return stateTableRet;
    }

    /**
     * Reads an integer 'data' using the column index.
     */
    public static int getIntByIndex(BA buA, SQL.CursorWrapper c, int index) throws Exception {
        int stateTableRet = 0;

        try {
            stateTableRet = c.GetInt2(index);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // Reports as recoverable and falls back to 0; the message carries the numeric index.
            mostCurrent.utilModule._handleexception(buA, "GetInt2: index " + BA.NumberToString(index) + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = 0;
        }
        return stateTableRet;
    }

    /**
     * Reads a long 'data' using the column name.
     */
    public static long getLongByName(BA buA, SQL.CursorWrapper c, String name) throws Exception {
        long stateTableRet = 0;

        try {
            stateTableRet = c.GetLong(name);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // Reports as recoverable and falls back to 0. For deleteTrip, a 0 bound means nothing
            // is deleted.
            mostCurrent.utilModule._handleexception(buA, "GetLong: name " + name + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = 0;
        }
        return stateTableRet;
    }

    /**
     * Reads a long 'data' using the column index.
     */
    public static long getLongByIndex(BA buA, SQL.CursorWrapper c, int index) throws Exception {
        long stateTableRet = 0;

        try {
            stateTableRet = c.GetLong2(index);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // deleteFirstTrip and both trip detectors read timestamps through this method. A 0
            // here on failure makes deleteTrip skip its work.
            mostCurrent.utilModule._handleexception(buA, "GetLong2: index " + BA.NumberToString(index) + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = 0;
        }
        return stateTableRet;
    }

    public static double getHvValue(BA buA, long timestamp, int element) throws Exception {
        double v = 0;
        String s = "";

        // Same lookup as getCellValue, against the HV element table. A missing value gives 0.
        s = selectElementValue(buA, hvElementTable, timestamp, element);
        v = parseDoubleOrZero(buA, s);
        return v;
    }

    /**
     * Reads a string 'data' using the column name.
     */
    public static String getStringByName(BA buA, SQL.CursorWrapper c, String name) throws Exception {
        String stateTableRet = "";

        try {
            stateTableRet = c.GetString(name);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // A failed string read falls back to "", reported as recoverable.
            mostCurrent.utilModule._handleexception(buA, "GetString: name " + name + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = "";
        }
        return stateTableRet;
    }

    /**
     * Reads a string 'data' using the column index.
     */
    public static String getStringByIndex(BA buA, SQL.CursorWrapper c, int index) throws Exception {
        String stateTableRet = "";

        try {
            stateTableRet = c.GetString2(index);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            // A failed read by index falls back to "", reported as recoverable.
            mostCurrent.utilModule._handleexception(buA, "GetString2: index " + BA.NumberToString(index) + " error:", mostCurrent.utilModule._exception_recoverable);
            stateTableRet = "";
        }
        return stateTableRet;
    }

    public static String selectElementValue(BA buA, String tableName, long timestamp, int element) throws Exception {
        // Exact-match lookup on both TIMESTAMP and ELEMENT. It returns "" when no row matches or
        // the query fails.
        return querySingleResult(buA, "select VALUE from " + tableName + " where TIMESTAMP=" +
                BA.NumberToString(timestamp) + " and ELEMENT=" + BA.NumberToString(element));
    }

    /**
     * Returns true if the range does contain some trips data.
     */
    public static boolean hasTripsInRange(BA buA, long timeBeg, long timeEnd) throws Exception {
        // Despite its name, this counts hvTable rows inside the inclusive range, not TRIPS rows.
        // True means at least one row exists.
        String count = querySingleResult(buA, "select count(*) from " + Common.SmartStringFormatter("", hvTable) +
                " where TIMESTAMP>=" + Common.SmartStringFormatter("", timeBeg) + " and TIMESTAMP<=" + Common.SmartStringFormatter("", timeEnd));
        return (int) parseLongOrZero(buA, count) > 0;
    }

    public static String replaceComment(BA buA, long timestamp, String comment) throws Exception {
        // Doubles each single quote so the text stays inside the SQL string literal; for example,
        // "it's" becomes 'it''s'. REPLACE INTO then overwrites any earlier comment with the same
        // TIMESTAMP key.
        String cf = comment.replace("'", "''");
        execute(buA, "REPLACE INTO " + commentsTable + " VALUES(" + BA.NumberToString(timestamp) + ",'" + cf + "')");
        return "";
    }

    /**
     * Initializes the connection with the DB file.
     */
    public static boolean openDatabase(BA buA) throws Exception {
        boolean stateTableRet = false;

        try {
            logMessage(buA, "Opening at " + mostCurrent.sharedVar._folderpath + "/" + databaseName);
            // The third argument asks the SQL library to create the file if it does not exist.
            // Success is then confirmed through IsInitialized rather than assumed.
            db.sqlConnection.Initialize(mostCurrent.sharedVar._folderpath, databaseName, true);
            stateTableRet = db.sqlConnection.IsInitialized();
            if (stateTableRet == false) {
                logMessage(buA, "Can't open database");
            }
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.Open", mostCurrent.utilModule._exception_critical);
        }
        return stateTableRet;
    }

    public static String _process_globals() throws Exception {
        // Assigns all of the module's static state. Until this runs, sqlConnection is null and
        // every name is empty, so it must run before openDatabase or any query.
        databaseName = main.xorWithAppKey(new byte[]{}, 75791);
        logQueries = false;
        hvCheckTable = main.xorWithAppKey(new byte[]{}, 34279);
        gpsTable = main.xorWithAppKey(new byte[]{}, 392964);
        versionTable = main.xorWithAppKey(new byte[]{}, 478984);
        stateTable = main.xorWithAppKey(new byte[]{}, 429699);
        hvTable = main.xorWithAppKey(new byte[]{}, 281328);
        hvElementTable = main.xorWithAppKey(new byte[]{}, 313184);
        cellTable = main.xorWithAppKey(new byte[]{}, 364615);
        trimLimit = 200;
        commentsTable = main.xorWithAppKey(new byte[]{}, 382060);
        // A new, unopened SQL object. execute skips its work and close only logs until
        // openDatabase initializes this object.
        sqlConnection = new SQL();
        return "";
    }

    public static String logQueryRow(BA buA, String name) throws Exception {
        String stateTableRet = "";

        // Reads one named column from the version table and logs it as "<< name: value". It
        // returns that value, or "" when it is absent or the query fails.
        stateTableRet = querySingleResult(buA, "select " + name + " from " + versionTable);
        mostCurrent.loggerModule._logmessage(buA, "<< " + name + ": " + stateTableRet);
        return stateTableRet;
    }

    /**
     * Creates or updates the trips table from the GPS table.
     */
    public static String detectTrips(BA buA) throws Exception {
        long timestamp = 0;
        double dist = 0;
        int tripDist = 0;
        int rmax = 0;
        int n = 0;
        int row = 0;
        long minTime = 0;
        long maxTime = 0;
        long lastTimestamp = 0;
        long lastDist = 0;
        long dt = 0;
        long beg = 0;
        long end = 0;
        SQL.CursorWrapper c = new SQL.CursorWrapper();

        // Creates the trips table.
        createTripsTable(buA);

        // Reads the timestamp range of the GPS table.
        minTime = parseLongOrZero(buA, querySingleResult(buA, "select min(TIMESTAMP) from " + gpsTable + " where TIMESTAMP<>0"));
        maxTime = parseLongOrZero(buA, querySingleResult(buA, "select max(TIMESTAMP) from " + gpsTable + " where TIMESTAMP<>0"));
        // If the range is not corrupted.
        if (minTime != maxTime) {
            Common.LogImpl("", "searching trips between " + BA.NumberToString(minTime) + " and " + BA.NumberToString(maxTime), 0);
            c = queryCursor(buA, "select TIMESTAMP,TRIP_DIST from " + gpsTable + " where " + "TIMESTAMP>=" +
                    BA.NumberToString(minTime) + " and TIMESTAMP<=" + BA.NumberToString(maxTime));

            if (c.IsInitialized()) {
                n = c.getRowCount();
                beg = 0;
                lastTimestamp = 0;
                lastDist = 0;
                end = 0;
                rmax = n - 1;
                for (row = 0; row <= rmax; row++) {
                    c.setPosition(row);
                    timestamp = getLongByIndex(buA, c, 0);
                    dist = getDoubleByIndex(buA, c, 1);

                    // The first row seeds the comparison state and opens the first trip.
                    if (row == 0) {
                        lastDist = (long) dist;
                        lastTimestamp = timestamp;
                        beg = timestamp;
                    }
                    // The last row closes whatever trip is open at its own timestamp, so the final
                    // trip is stored even without a trailing gap.
                    if (row == n - 1) {
                        end = timestamp;
                    }

                    // a gap of more than 10 seconds without a distance increase ends the trip
                    if (timestamp > 1000L * 10L + lastTimestamp && dist <= lastDist) {
                        end = lastTimestamp;
                    }

                    // is there a trip end ?
                    if (end != 0) {
                        // Calculates the trip duration in seconds.
                        dt = (long) ((end - beg) / 1000.0);
                        // The trip distance is the GPS TRIP_DIST value at the end timestamp,
                        // truncated to an int.
                        tripDist = (int) parseLongOrZero(buA, querySingleResult(buA, "select TRIP_DIST from " + gpsTable + " where TIMESTAMP=" +
                                BA.NumberToString(end)));

                        String startText = mostCurrent.utilModule.secToDateTime(buA, (long) (beg / 1000.0));
                        Common.LogImpl("", "found trip start: " + startText +
                                " end: " + mostCurrent.utilModule.secToDateTime(buA, (long) (end / 1000.0)) + " dist: " + BA.NumberToString(tripDist), 0);
                        // If the trip is not already present.
                        if (parseLongOrZero(buA, querySingleResult(buA, "select count(TSDEB) from TRIPS where TSDEB=" + BA.NumberToString(beg))) == 0) {
                            // Creates the corresponding trips row.
                            execute(buA, "INSERT INTO TRIPS VALUES(" + BA.NumberToString(beg) + "," + BA.NumberToString(end) + "," +
                                    BA.NumberToString(dt) + "," + BA.NumberToString(tripDist) + ")");
                        } else {
                            Common.LogImpl("", "trip already present", 0);
                        }
                        end = 0;
                        // The row that broke the gap rule becomes the start of the next trip.
                        // Clearing end lets the scan continue.
                        beg = timestamp; // new trip start
                    }
                    lastDist = (long) dist;
                    mostCurrent.utilModule._doeventsevery(buA, row);
                    lastTimestamp = timestamp;
                }
                c.Close();
            }
        }
        return "";
    }

    /**
     * Prepares the viewer's own tables in the logging app's database: the notes table, and the trips list
     * built from the GPS table.
     */
    public static String migrateDatabase(BA buA) throws Exception {
        // The comments table is created first. detectTrips creates TRIPS itself before filling it.
        createCommentsTable(buA);
        detectTrips(buA);
        return "";
    }

    /**
     * Adds the trips that only the seconds log holds, from before the first trip of the GPS table.
     */
    public static String updateDatabase(BA buA) throws Exception {
        // Only the seconds-log detection runs; see detectSecTrips for how its scan range depends
        // on the trips already stored.
        detectSecTrips(buA);
        return "";
    }

    public static boolean isNotEmptyOrZero(BA buA, String str) throws Exception {
        // False for "" and for "0". Any other text, including "0.0", counts as non-empty.
        return !str.equals("") && !str.equals(BA.NumberToString(0));
    }

    public static double parseDoubleOrZero(BA buA, String str) throws Exception {
        double v;

        // Only "" is mapped to 0. Non-numeric text makes Double.parseDouble throw, and that
        // exception is not caught here.
        v = str.equals("") ? 0 : Double.parseDouble(str);
        return v;
    }

    public static String selectLastRowValue(BA buA, String columnName, String tableName) throws Exception {
        String s = "";

        // Returns the column value from the row with the largest TIMESTAMP, or "" if the table is
        // empty or the query fails.
        s = querySingleResult(buA, "select " + columnName + " from " + tableName +
                " where TIMESTAMP=(select MAX(TIMESTAMP) from " + tableName + ")");
        return s;
    }

    public static String selectValueAt(BA buA, String columnName, String tableName, long timestamp) throws Exception {
        String s = "";

        // Exact TIMESTAMP match. No matching row returns "".
        s = querySingleResult(buA, "select " + columnName + " from " + tableName + " where TIMESTAMP=" + BA.NumberToString(timestamp));
        return s;
    }

    /**
     * Parses a given string and returns a long, or 0 if the string is empty.
     */
    public static long parseLongOrZero(BA buA, String str) throws Exception {
        // Parses as a double and then truncates, so "12.9" gives 12 and "3e3" gives 3000.
        // Non-numeric text makes Double.parseDouble throw.
        return str.equals("") ? 0 : (long) Double.parseDouble(str);
    }

    /**
     * Gets the size of the DB file or 0 if an error occurred.
     */
    public static long getDatabaseSize(BA buA) throws Exception {
        long stateTableRet = 0;

        try {
            // Errors are reported as critical but still return 0, so a missing file and a
            // size-lookup failure look the same to the caller.
            stateTableRet = Common.File.Size(mostCurrent.sharedVar._folderpath, databaseName);
        } catch (Exception err) {
            (buA.processBA == null ? buA : buA.processBA).setLastException(err);
            mostCurrent.utilModule._handleexception(buA, "DB.Size", mostCurrent.utilModule._exception_critical);
            stateTableRet = 0;
        }
        return stateTableRet;
    }

    /**
     * Trims the trips table data to the given num of trips (0 = no trim).
     */
    public static String trimTrips(BA buA, int num) throws Exception {
        if (num > 0) {
            // The count is read once, then the trip with the lowest TSDEB is deleted that many
            // times minus num. For example, 12 trips with num 10 gives two deletions. A zero or
            // negative num skips trimming.
            for (int n = getTripCount(buA); n > num; n--) {
                deleteFirstTrip(buA);
            }
        }
        return "";
    }

    /**
     * Creates or updates the trips table using the SECLOG table.
     */
    public static String detectSecTrips(BA buA) throws Exception {
        long timestamp = 0;
        int dist = 0;
        int rmax = 0;
        int n = 0;
        int row = 0;
        long minTime = 0;
        long maxTime = 0;
        long lastTimestamp = 0;
        long beg = 0;
        long end = 0;
        SQL.CursorWrapper c = new SQL.CursorWrapper();

        // Creates the trips table.
        createTripsTable(buA);
        // If the seconds log table is present.
        if (hasSeclogTable(buA)) {
            // Reads the timestamp range of the seconds log table.
            minTime = parseLongOrZero(buA, querySingleResult(buA, "select min(TIMESTAMP) from SECLOG where TIMESTAMP<>0"));
            // If no trips were detected at all.
            if (parseLongOrZero(buA, querySingleResult(buA, "select count(TSDEB) from TRIPS")) == 0) {
                // The scan's upper bound below is exclusive, so 1 is added to include the last
                // seconds-log row.
                maxTime = parseLongOrZero(buA, querySingleResult(buA, "select max(TIMESTAMP) from SECLOG where TIMESTAMP<>0")) + 1;
            } else { // Otherwise stops scanning where the first trip begins
                // With trips already stored, the scan stops just before the earliest trip start.
                // This way only older seconds-log trips are added, and the exclusive bound leaves
                // that start itself out.
                maxTime = parseLongOrZero(buA, querySingleResult(buA, "select min(TSDEB) from TRIPS"));
            }
            // If the range is not corrupted.
            if (minTime != maxTime) {
                beg = 0;
                lastTimestamp = 0;
                // Lists seconds log data contained in the given range.
                c = queryCursor(buA, "select TIMESTAMP from SECLOG where " + "TIMESTAMP>=" +
                        BA.NumberToString(minTime) + " and TIMESTAMP<" + BA.NumberToString(maxTime));
                if (c.IsInitialized()) {
                    n = c.getRowCount();
                    // At least two rows are needed to form a span. A single row is ignored.
                    if (n > 1) {
                        rmax = n - 1;
                        end = 0;
                        for (row = 0; row <= rmax; row++) {
                            c.setPosition(row);
                            timestamp = getLongByIndex(buA, c, 0);
                            if (row == 0) {
                                lastTimestamp = timestamp;
                                beg = timestamp;
                            }
                            if (row == n - 1) {
                                end = timestamp;
                            }

                            // a gap of more than 5 seconds ends the trip
                            if (timestamp > 1000L * 5L + lastTimestamp) {
                                end = lastTimestamp;
                            }
                            if (end != 0) {
                                // Distance is the largest TRIP_DIST inside the inclusive span,
                                // rather than the value at the end row.
                                dist = (int) parseLongOrZero(buA, querySingleResult(buA, "select max(TRIP_DIST) from SECLOG where " + "TIMESTAMP>=" + BA.NumberToString(beg) + " and TIMESTAMP<=" + BA.NumberToString(end)));
                                // There is no existence check here, unlike detectTrips. The upper
                                // bound chosen above keeps the scan before the first stored trip.
                                execute(buA, "INSERT INTO TRIPS VALUES(" + BA.NumberToString(beg) + "," + BA.NumberToString(end) + "," +
                                        BA.NumberToString((long) ((end - beg) / 1000.0)) + "," + BA.NumberToString(dist) + ")");
                                end = 0;
                                beg = timestamp; // new trip start
                            }
                            mostCurrent.utilModule._doeventsevery(buA, row);
                            lastTimestamp = timestamp;
                        }
                    }
                    c.Close();
                }
            }
        }
        return "";
    }

    public static String setLogFlag(BA buA, String table, boolean log) throws Exception {
        // The table argument is used as the column name in the version table. For example, log
        // true runs "update <versionTable> set <table>=1", which touches every row because there
        // is no where clause.
        updateColumn(buA, table, BA.NumberToString(log ? 1 : 0));
        return "";
    }

    public static String logMessage(BA buA, String text) throws Exception {
        // Forwards the text to the logger module, which every message in this class goes through.
        mostCurrent.loggerModule._logmessage(buA, "" + text);
        return "";
    }

    public static String updateColumn(BA buA, String columnName, String value) throws Exception {
        // The value is inserted into the SQL as is, so text values must already be quoted, such as
        // "'abc'". With no where clause, every row of the version table is updated.
        execute(buA, "update " + versionTable + " set " + columnName + "=" + value);
        return "";
    }
}
