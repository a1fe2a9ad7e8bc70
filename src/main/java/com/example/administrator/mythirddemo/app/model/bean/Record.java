/*
 * Holds one Realm-stored entry with a time, title, picture and id, and is also Serializable.
 * Public getters and setters hand off to realmGet$ and realmSet$ methods that read or write the
 * fields here. A Realm-managed proxy overrides those methods to reach stored data.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import io.realm.RealmObject;
import io.realm.RecordRealmProxyInterface;

import java.io.Serializable;

/**
 * Unlike Collection, this type has no airTime or score, so the two types cannot stand in for each
 * other.
 */
public class Record extends RealmObject implements Serializable, RecordRealmProxyInterface {

    long time;
    public String title;
    public String pic;
    String id;

    /**
     * Realm creates instances through this no-argument constructor.
     */
    public Record() {
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
