/*
 * Gives tests a content provider whose every query answers the single row that row() returns,
 * shaped by the caller's projection. Subclasses supply only that row. Inserts, updates, deletes
 * and type lookups change nothing and report null or zero.
 */
package com.brinofen.app.testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * A phone's content provider for tests: every query answers the one row that row() gives.
 * <pre>Robolectric.setupContentProvider(MyProvider.class, authority);</pre>
 */
public abstract class OneRowProvider extends ContentProvider {

    protected abstract Object[] row();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The projection names the cursor's columns, so row() must give one value per requested
        // column, in the same order.
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(row());
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
