/*
 * Runs ContactsSearchActivity in single-pick mode by returning true from isSingle. A status extra
 * of 22 still selects browsing, which takes precedence over isSingle.
 */
package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * 选择人员（单选）：the same search list, a tap returns that person as "userinfo"
 * (SortModel.RowsBean). It is a ContactsSearchActivity, so ContactsSearchPresenter serves it too.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ContactsSearchDActivity extends ContactsSearchActivity {

    @Override
    protected boolean isSingle() {
        return true;
    }
}
