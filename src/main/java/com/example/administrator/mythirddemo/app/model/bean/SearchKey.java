/*
 * Stores a search string and the insertTime it was added at as a Realm model, and the string is
 * read back through getSearchKey.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import io.realm.RealmObject;
import io.realm.SearchKeyRealmProxyInterface;

public class SearchKey extends RealmObject implements SearchKeyRealmProxyInterface {
    public String searchKey;
    public long insertTime;

    public SearchKey() {
    }

    /**
     * This constructor assigns the fields directly, not through realmSet$. Only searchKey has a
     * public getter, and insertTime has none.
     */
    public SearchKey(String suggestion, long insertTime) {
        this.searchKey = suggestion;
        this.insertTime = insertTime;
    }

    public String getSearchKey() {
        return realmGet$searchKey();
    }

    @Override
    public long realmGet$insertTime() {
        return insertTime;
    }

    @Override
    public String realmGet$searchKey() {
        return searchKey;
    }

    @Override
    public void realmSet$insertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    @Override
    public void realmSet$searchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
