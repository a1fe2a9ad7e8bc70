package com.example.administrator.mythirddemo.app;

import android.app.Application;

import com.example.administrator.mythirddemo.app.model.db.RealmHelper;
import com.example.administrator.mythirddemo.service.LocationService;

import cn.finalteam.galleryfinal.GalleryFinal;

/**
 * The application: sets up the local store and the photo picker, and holds the location service
 * that the screens share.
 */
public class App extends Application {

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        RealmHelper.init(this);
        GalleryFinal.init(this);
        locationService = new LocationService(getApplicationContext());
    }
}
