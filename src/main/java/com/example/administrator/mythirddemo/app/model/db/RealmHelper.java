/*
 * Stores SearchKey records as one JSON array through Gson, reading the whole file and rewriting it
 * on every change. Each public method is synchronized on the singleton, so the read-modify-write
 * in insertSearchHistory never interleaves with another call through getInstance(). init must set
 * the static file before any call reaches read or write.
 */
package com.example.administrator.mythirddemo.app.model.db;

import android.content.Context;

import com.example.administrator.mythirddemo.app.model.bean.SearchKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the search history (SearchKey) across app restarts, in a JSON file under the app's files
 * dir (Realm's own store can't run here). init(Context) runs once from App.onCreate. A keyword
 * saved again replaces its older entry; the list comes back newest first.
 */
public class RealmHelper {
    private static RealmHelper instance;
    /**
     * Static and set only by init; read() and write() dereference it, so a call before init throws
     * a NullPointerException.
     */
    private static File file;
    private final Gson gson = new Gson();

    public static void init(Context context) {
        file = new File(new File(context.getFilesDir(), "realm"), "search_history.json");
    }

    public static synchronized RealmHelper getInstance() {
        if (instance == null) {
            instance = new RealmHelper();
        }
        return instance;
    }

    public synchronized void insertSearchHistory(SearchKey key) {
        List<SearchKey> list = read();
        // Walks from the end so removing an index doesn't shift entries still to be checked; every
        // older copy goes, e.g. [a, b, a] plus a new a becomes [b, a].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getSearchKey().equals(key.getSearchKey())) {
                list.remove(i);
            }
        }
        list.add(key);
        write(list);
    }

    public synchronized void deleteSearchHistoryAll() {
        write(new ArrayList<SearchKey>());
    }

    public synchronized List<SearchKey> getSearchHistoryListAll() {
        List<SearchKey> list = read();
        // Orders by insertTime, largest first; Long.compare avoids the overflow that subtracting
        // two longs and casting to int could give.
        Collections.sort(list, new Comparator<SearchKey>() {
            @Override
            public int compare(SearchKey a, SearchKey b) {
                return Long.compare(b.realmGet$insertTime(), a.realmGet$insertTime());
            }
        });
        return list;
    }

    private List<SearchKey> read() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            List<SearchKey> list = gson.fromJson(reader, new TypeToken<List<SearchKey>>() {
            }.getType());
            // Gson returns null for an empty file, so this keeps callers from ever getting null.
            return list == null ? new ArrayList<SearchKey>() : list;
        } catch (IOException e) {
            // An unreadable file counts as empty history, so the next insert overwrites it with
            // just the new key.
            return new ArrayList<>();
        }
    }

    private void write(List<SearchKey> list) {
        // Creates the realm folder on first write; read() needs no folder since it checks
        // file.exists() first.
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            gson.toJson(list, writer);
        } catch (IOException e) {
            // A failed write only prints the trace; the caller gets no signal and the file keeps
            // its old content or is left partly written.
            e.printStackTrace();
        }
    }
}
