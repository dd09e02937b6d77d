// Stand-in for the customer-service SDK: makes the view of a list adapter's row.
package com.qiyukf.uikit.common.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface AdapterDelegate {
    View getView(int position, View convertView, ViewGroup parent);
}
