/*
 * Supplies the category rows from an SQLite file. openDataBase copies massage.db from the assets
 * when no file exists at the database path, then opens it through SQLiteOpenHelper.
 * getTableDetails reads the field that only openDataBase sets, so it must be called after it.
 * onCreate and onUpgrade do nothing because schema and rows come with the copied file.
 */
package com.evtatia.massage_therapi_guide.constant;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the database shipped in the assets, copied once to the app's database path.
 */
public class DataHandler extends SQLiteOpenHelper {

    /**
     * One name serves as both the asset name and the target file name.
     */
    private static final String DB_NAME = "massage.db";
    private final Context context;
    private SQLiteDatabase database;

    public DataHandler(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void openDataBase() {
        File file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            // On a fresh install the databases directory may not exist yet, and FileOutputStream
            // cannot create it.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at end of stream, which ends the loop.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // The IOException is wrapped unchecked, so callers need no throws clause.
                throw new RuntimeException("Cannot copy " + DB_NAME, e);
            }
        }
        database = getReadableDatabase();
    }

    public ArrayList<CategoryModel> getTableDetails() {
        ArrayList<CategoryModel> list = new ArrayList<>();
        // Rows arrive in ascending id order; getter indexes 0 to 2 follow the SELECT list, so
        // reordering the columns means reordering the getters.
        try (Cursor cursor = database.rawQuery("SELECT id, title, description FROM category ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                list.add(new CategoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
