/*
 * Buffers log records in memory and persists them to a SQLite table named log through a
 * LogDbHelper held by the dbPool wrapper. addLog queues a record and schedules flushTask on the
 * TaskScheduler, and flush moves the queued records into the database in one insertLogs call.
 * queryLogs reads records back ordered by time, deleteLogs removes them by _id, and trimLogs
 * deletes the oldest rows when the count grows too large. Database work in queryLogs and
 * deleteLogs is serialized by locking dbPool, and pendingLogs is locked for every add and drain.
 */
package log.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.ui.binding.WrappedCallback;
import context.AppContextHolder;
import lock.LogLockHolder;
import model.LogRecord;
import sampling.SamplingManager;
import util.Logger;
import util.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogStore {
    /**
     * Guards pendingCount, which is a static counter shared across calls to addLog.
     */
    public static final Object countLock = new Object();
    public static LogStore instance;
    public final WrappedCallback dbPool;
    public final FlushTask flushTask = new FlushTask(this, 0);
    /**
     * Locked during add and during the copy-and-clear in flush, so a record added concurrently
     * lands either in the drained batch or in the next one.
     */
    public final CopyOnWriteArrayList pendingLogs = new CopyOnWriteArrayList();

    public static int pendingCount;

    /**
     * Creates the single instance lazily under the class lock, so the constructor runs once while
     * instance stays set.
     */
    public static synchronized LogStore getInstance() {
        LogStore logStore;
        synchronized (LogStore.class) {
            if (instance == null) {
                instance = new LogStore();
            }
            logStore = instance;
        }
        return logStore;
    }

    /**
     * The helper receives the wrapper it is stored in as its target. A FlushTask tagged 1 is
     * handed to the scheduler right after sampling starts.
     */
    public LogStore() {
        Context context = AppContextHolder.context;
        WrappedCallback wrappedCallback = new WrappedCallback(8);
        wrappedCallback.target = new LogDbHelper(wrappedCallback, context);
        this.dbPool = wrappedCallback;
        SamplingManager.instance.start();
        TaskScheduler.getInstance().exec(new FlushTask(this, 1));
    }

    /**
     * Copies and clears the queue while holding its lock, then inserts outside that lock so addLog
     * is not blocked by the database write. An empty queue skips the insert, and anything thrown
     * is discarded.
     */
    public final synchronized void flush() {
        ArrayList arrayList;
        Logger.log("LogStoreMgr", "[store]");
        try {
            synchronized (this.pendingLogs) {
                if (this.pendingLogs.size() > 0) {
                    arrayList = new ArrayList(this.pendingLogs);
                    this.pendingLogs.clear();
                } else {
                    arrayList = null;
                }
            }
            if (arrayList != null && arrayList.size() > 0) {
                this.dbPool.insertLogs(arrayList);
            }
        } catch (Throwable ignored) {
        }
    }

    public final void addLog(LogRecord logRecord) {
        Logger.log("LogStoreMgr", "[add] :", logRecord.index);
        String eventId = logRecord.eventId;
        synchronized (LogLockHolder.class) {
            if (TextUtils.isEmpty(eventId) ? false : "6005".equalsIgnoreCase(eventId.trim())) {
            }
        }
        synchronized (this.pendingLogs) {
            this.pendingLogs.add(logRecord);
        }
        // At 100 queued records, any pending message 1 is replaced by an immediate flush.
        // Otherwise a flush is scheduled 5000 ms out only if none is waiting, so records added
        // within that window share one batch.
        if (this.pendingLogs.size() >= 100) {
            TaskScheduler.getInstance().cancel(1);
            TaskScheduler.getInstance().schedule(1, this.flushTask, 0);
        } else if (!TaskScheduler.getInstance().handler.hasMessages(1)) {
            TaskScheduler.getInstance().schedule(1, this.flushTask, 5000);
        }
        // Counts adds across calls; on the 5001st add the count passes 5000, restarts at 0 and a
        // FlushTask tagged 2 is run.
        synchronized (countLock) {
            pendingCount++;
            if (pendingCount > 5000) {
                pendingCount = 0;
                TaskScheduler.getInstance().exec(new FlushTask(this, 2));
            }
        }
    }

    /**
     * Returns up to limit records ordered by the time column ascending, optionally filtered by
     * where, which is appended verbatim after WHERE and so must be a complete SQL condition. A
     * non-positive limit, a null database or an exception before the query yields an empty list.
     * An exception while reading rows returns the rows read so far.
     */
    public final ArrayList queryLogs(int limit, String where) {
        ArrayList arrayList = null;
        WrappedCallback wrappedCallback = this.dbPool;
        synchronized (wrappedCallback) {
            if (limit <= 0) {
                arrayList = new ArrayList(Collections.EMPTY_LIST);
            } else {
                arrayList = new ArrayList(limit);
                try {
                    SQLiteDatabase writableDatabase = ((LogDbHelper) wrappedCallback.target).getWritableDatabase();
                    if (writableDatabase != null) {
                        StringBuilder sql = new StringBuilder("SELECT * FROM log");
                        if (!TextUtils.isEmpty(where)) {
                            sql.append(" WHERE ").append(where);
                        }
                        sql.append(" ORDER BY time ASC ").append(" LIMIT ").append(limit + "");
                        String query = sql.toString();
                        Object[] args = new Object[1];
                        args[0] = "sql:" + query;
                        Logger.log("UTSqliteLogStore", args);
                        Cursor cursor = null;
                        try {
                            cursor = writableDatabase.rawQuery(query, null);
                            while (cursor != null && cursor.moveToNext()) {
                                LogRecord logRecord = new LogRecord();
                                // These defaults stand until the columns are read, and index stays
                                // empty when reading _index throws inside the inner try.
                                logRecord.priority = "3";
                                logRecord.time = null;
                                logRecord.index = "";
                                Logger.log("UTSqliteLogStore", "pos", Integer.valueOf(cursor.getPosition()), "count", Integer.valueOf(cursor.getCount()));
                                logRecord.id = cursor.getInt(cursor.getColumnIndex("_id"));
                                logRecord.eventId = cursor.getString(cursor.getColumnIndex("eventId"));
                                logRecord.priority = cursor.getString(cursor.getColumnIndex("priority"));
                                logRecord.content = cursor.getString(cursor.getColumnIndex("content"));
                                logRecord.time = cursor.getString(cursor.getColumnIndex("time"));
                                try {
                                    logRecord.index = cursor.getString(cursor.getColumnIndex("_index"));
                                } catch (Throwable ignored) {
                                }
                                arrayList.add(logRecord);
                            }
                        } catch (Throwable e) {
                            Logger.error("UTSqliteLogStore", "[get]", e);
                        } finally {
                            // The cursor is closed and the database handed back to the helper
                            // whether or not reading succeeded.
                            WrappedCallback.closeQuietly(cursor);
                            ((LogDbHelper) wrappedCallback.target).release(writableDatabase);
                        }
                    } else {
                        Logger.log("UTSqliteLogStore", "db is null");
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        Logger.log("LogStoreMgr", "[get]", arrayList);
        return arrayList;
    }

    /**
     * Deletes each record by _id within one transaction and returns how many rows were removed,
     * not counting records whose eventId is 6005. An empty list or a null database gives 0, and
     * the success flag is only logged.
     */
    public final int deleteLogs(ArrayList arrayList) {
        Logger.log("LogStoreMgr", arrayList);
        boolean success;
        WrappedCallback wrappedCallback = this.dbPool;
        int result = 0;
        synchronized (wrappedCallback) {
            if (arrayList.size() != 0) {
                SQLiteDatabase writableDatabase = ((LogDbHelper) wrappedCallback.target).getWritableDatabase();
                if (writableDatabase != null) {
                    boolean allDeleted = true;
                    int deletedCount = 0;
                    try {
                        writableDatabase.beginTransaction();
                        for (int i = 0; i < arrayList.size(); i++) {
                            long delete = (long) writableDatabase.delete("log", "_id=?", new String[]{((LogRecord) arrayList.get(i)).id + ""});
                            if (delete <= 0) {
                                Logger.log("UTSqliteLogStore", "[delete]  ", Integer.valueOf(((LogRecord) arrayList.get(i)).id), " ret:", Long.valueOf(delete));
                                allDeleted = false;
                            } else if (!"6005".equalsIgnoreCase(((LogRecord) arrayList.get(i)).eventId)) {
                                deletedCount++;
                            }
                        }
                    } finally {
                        try {
                            // Runs in finally, so deletes done before an exception in the loop are
                            // committed when the transaction ends, and that exception still
                            // propagates after cleanup.
                            writableDatabase.setTransactionSuccessful();
                        } catch (Throwable ignored) {
                        }
                        try {
                            writableDatabase.endTransaction();
                        } catch (Throwable ignored) {
                        }
                        ((LogDbHelper) wrappedCallback.target).release(writableDatabase);
                    }
                    success = allDeleted;
                    result = deletedCount;
                } else {
                    Logger.log("UTSqliteLogStore", "db is null");
                    success = false;
                }
                Object[] args = new Object[4];
                args[0] = "delete ";
                args[1] = Integer.valueOf(arrayList.size());
                args[2] = " isSuccess:";
                args[3] = Boolean.valueOf(success);
                Logger.log("UTSqliteLogStore", args);
            }
        }
        return result;
    }

    /**
     * Once logCount exceeds 9000, deletes the lowest-_id rows to bring the count back to 8000: for
     * logCount 9500, excess is 1500 and the 1500 rows with the smallest _id go. logCount comes
     * from the caller, since this method does not count rows itself.
     */
    public static void trimLogs(LogStore logStore, int logCount) {
        if (logCount > 9000) {
            int excess = logCount - 8000;
            WrappedCallback wrappedCallback = logStore.dbPool;
            if (excess > 0) {
                LogDbHelper logDbHelper = (LogDbHelper) wrappedCallback.target;
                SQLiteDatabase writableDatabase = logDbHelper.getWritableDatabase();
                if (writableDatabase != null) {
                    try {
                        writableDatabase.execSQL(String.format("DELETE FROM log where _id in ( select _id from log  ORDER BY _id ASC LIMIT %d )", Integer.valueOf(excess)));
                    } catch (Throwable ignored) {
                    }
                    // Reached even if the delete threw, because that exception is swallowed above.
                    logDbHelper.release(writableDatabase);
                } else {
                    Logger.log("UTSqliteLogStore", "db is null");
                }
            }
        }
    }
}
