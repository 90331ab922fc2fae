package com.ralrefen.openlauncher.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.core.sql.DBHelper;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.core.widget.Desktop;

/**
 * The launcher's base activity: the running instance, the database it keeps its items in, and
 * its desktop and dock.
 */
public class Home extends AppCompatActivity {
    public static Home launcher;
    public static DBHelper db;

    public Desktop desktop;
    public CellContainer dock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = this;
        db = ((MainApplication) getApplication()).dbHelper;
    }

    @Override
    protected void onDestroy() {
        if (launcher == this) launcher = null;
        super.onDestroy();
    }
}
