/*
 * Checks that ContactsFragment lists staff rows, handed over unsorted, by the initial letter of
 * each name. A letter tag opens each group, and names that do not start with a letter come last
 * under "#". The fragment is hosted in a bare FragmentActivity and fed its rows through Success.
 * Each adapter position is then bound by hand to read back its tag and name.
 */
package com.example.lsxwork.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.bean.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The contact list sorted A-Z by the pinyin initial of each name, "#" last. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    @Test
    public void staffAreGroupedByPinyinInitialWithOthersLast() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = host.setup().get();
        ContactsFragment fragment = new ContactsFragment();
        // Set before commitNow, which runs the fragment's creation at once, so the flag is already
        // in place when creation runs.
        fragment.isInitData = false;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The rows as ContactsPresenter hands them over from oa/enterpriseUser/pageList.
        List<SortModel.RowsBean> rows = new ArrayList<>();
        // Pinyin names in no order, plus a digit-only name and a Latin name, so both the letter
        // groups and the "#" group are reached.
        String[] names = {"张明", "李华", "王芳", "123", "赵强", "bob", "陈静", "刘洋", "阿文"};
        for (int i = 0; i < names.length; i++) {
            SortModel.RowsBean row = new SortModel.RowsBean();
            row.setId("u" + i);
            row.setUserName(names[i]);
            rows.add(row);
        }
        fragment.Success(rows);

        // Each row as the list binds it: its letter tag when it opens a group, then the name.
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int pos = 1; pos < adapter.getItemCount(); pos++) {
            // Holders are created and bound directly, so every position is read whether or not it
            // would be laid out on screen.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(pos));
            adapter.onBindViewHolder(holder, pos);
            TextView tag = holder.itemView.findViewById(R.id.tag);
            // Only a visible tag is recorded, so a letter appears once per group: "L" before 李华
            // but not again before 刘洋.
            if (tag.getVisibility() == View.VISIBLE) shown.add(tag.getText().toString());
            shown.add(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        // bob sorts under B among the pinyin groups, and 123 comes last under "#".
        assertEquals(Arrays.asList("A", "阿文", "B", "bob", "C", "陈静", "L", "李华", "刘洋",
                "W", "王芳", "Z", "张明", "赵强", "#", "123"), shown);
    }
}
