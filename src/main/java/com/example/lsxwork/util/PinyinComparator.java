/*
 * Orders SortModel rows by their letters string, with the marker letters pinned to the ends.
 */
package com.example.lsxwork.util;

import com.example.lsxwork.bean.SortModel;

import java.util.Comparator;

// Entries lettered "@" sort first and "#" sort last; the rest alphabetically.
public class PinyinComparator implements Comparator<SortModel.RowsBean> {
    /**
     * This overload takes SortModel rather than RowsBean, so sorting with this comparator calls
     * only the method below.
     */
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;

        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;

        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

    @Override
    public int compare(SortModel.RowsBean o1, SortModel.RowsBean o2) {
        // Equal letters return 0 first, so two rows both lettered "@" or "#" compare as equal
        // instead of each claiming to come first.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;

        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;

        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;

        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
