/*
 * Holds one saved item with an id, title, picture, air time, score and a long time value, as a
 * Realm model that can also be passed on as a Serializable. Each public getter and setter hands
 * off to a matching realmGet$ or realmSet$ method, and in this class those methods read or write
 * the plain field. A Realm-managed proxy overrides those methods, so the public accessors reach
 * stored data only through that indirection.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import io.realm.CollectionRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Read and write values through the getters and setters, not the public fields. Reading a field
 * directly skips the realmGet$ path and sees only the in-memory value.
 */
public class Collection  extends RealmObject implements Serializable, CollectionRealmProxyInterface {
    String id;
    public String title;
    public String pic;
    public String airTime;
    public String score;
    long time;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public Collection() {
    }

    public String getId() {
        return realmGet$id();
    }
    public void setId(String id) {
        realmSet$id(id);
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
    public String getAirTime() {
        return realmGet$airTime();
    }
    public void setAirTime(String airTime) {
        realmSet$airTime(airTime);
    }
    public String getScore() {
        return realmGet$score();
    }
    public void setScore(String score) {
        realmSet$score(score);
    }

    @Override
    public String realmGet$airTime() {
        return airTime;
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
    public String realmGet$score() {
        return score;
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
    public void realmSet$airTime(String airTime) {
        this.airTime = airTime;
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
    public void realmSet$score(String score) {
        this.score = score;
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
