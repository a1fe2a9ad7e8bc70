/*
 * Orders SortModel items by their sort letters, putting "#" entries after all others.
 */
package com.example.administrator.mythirddemo.app.model;

import com.example.administrator.mythirddemo.app.model.bean.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		// Example: "B" against "#" gives -1, so "B" sorts first; two "#" entries tie at 0.
		if (o2.getSortLetters().equals("#")) {
			return o1.getSortLetters().equals("#") ? 0 : -1;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
