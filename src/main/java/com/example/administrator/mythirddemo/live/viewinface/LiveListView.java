/*
 * View callback for a live list: implementers extend MvpView and receive the first page of
 * LiveInfoJson entries as an ArrayList.
 */
package com.example.administrator.mythirddemo.live.viewinface;

import com.example.administrator.mythirddemo.live.model.LiveInfoJson;
import com.example.administrator.mythirddemo.presenter.presenter.MvpView;

import java.util.ArrayList;

public interface LiveListView extends MvpView {
    void showFirstPage(ArrayList<LiveInfoJson> result);
}
