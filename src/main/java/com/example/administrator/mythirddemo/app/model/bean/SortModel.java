/*
 * Exposes sortLetters read-only; it stays null until something fills it.
 */
package com.example.administrator.mythirddemo.app.model.bean;

/**
 * 按拼音首字母排序的一项
 */
public class SortModel {
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
