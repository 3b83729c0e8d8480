/*
 * Sizes a ListView to show every row: each adapter row is built fresh and measured unconstrained,
 * then the row heights and the dividers between them are summed.
 */
package com.zhy.toolsutils.utils.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SetListHeight {
    /**
     * 按所有条目的高度设置 ListView 的高度
     */
    public static void setLvHeight(ListView listView, ListAdapter adapter) {
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three 50 px rows with a 2 px divider give 154; no rows give 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
