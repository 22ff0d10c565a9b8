/*
 * Keeps the search history in a SQLite table through a single process-wide helper. saveHistory
 * writes one row per search text, getHistory reads the rows newest first by CREATE_TIME, and
 * clearHistory empties the table. The UNIQUE constraint on CONTENT keeps one row per text.
 */
package com.elvilin.xun.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvilin.xun.app.CustomApplication;
import com.elvilin.xun.mvp.model.bean.HistorySearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in SQLite: one row per text, the newest first.
 */
public class GreenDaoHelper extends SQLiteOpenHelper {

    private static final String TABLE = "HISTORY_SEARCH_BEAN";
    /**
     * Created once on first use with the application context, so it is not tied to any screen.
     */
    private static GreenDaoHelper mInstance;

    private GreenDaoHelper() {
        super(CustomApplication.getContext(), "search_history.db", null, 1);
    }

    public static synchronized GreenDaoHelper getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoHelper();
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, CONTENT TEXT UNIQUE, CREATE_TIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the search; the same text searched again moves to the top.
     */
    public void saveHistory(HistorySearchBean bean) {
        ContentValues values = new ContentValues();
        values.put("CONTENT", bean.content);
        values.put("CREATE_TIME", bean.create_time);
        // For a repeated text, the replace deletes the old row and inserts a new one with the new
        // time and a new _id, so the search sorts to the top.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<HistorySearchBean> getHistory() {
        List<HistorySearchBean> history = new ArrayList<>();
        // Column indexes 0, 1 and 2 below follow this projection; try-with-resources closes the
        // cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "CONTENT", "CREATE_TIME"},
                null, null, null, null, "CREATE_TIME DESC")) {
            while (cursor.moveToNext()) {
                HistorySearchBean bean = new HistorySearchBean();
                bean._id = cursor.getLong(0);
                bean.content = cursor.getString(1);
                bean.create_time = cursor.getLong(2);
                history.add(bean);
            }
        }
        return history;
    }

    public void clearHistory() {
        // Deletes all rows but keeps the table.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
