/*
 * Sets up a full-screen, title-less screen from the app-lock list layout and binds its back image,
 * select-all checkbox and list view through annotated fields. The application object is cast and
 * kept for later use. The adapter and the list of app entries are held as fields alongside the
 * bound views.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.adapter.AdapterAppLock;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class AppLockListActivity extends AppCompatActivity {

    @BindView(R.id.activity_app_lock_list_app_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_app_lock_list_app_cbAll)
    AppCompatCheckBox cbAll;
    @BindView(R.id.activity_app_lock_list_app_rcView)
    RecyclerView rcView;
    private AdapterAppLock adapterAppLock;
    private ArrayList<com.ralrefen.openlauncher.core.interfaces.App> listApp = new ArrayList<>();
    private App application;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast only succeeds when the manifest declares App as the application class;
        // otherwise it throws ClassCastException.
        application = (App) getApplication();
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_lock_list_app);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
    }
}
