/*
 * Supplies spinner entries from a string array, using one layout for both the closed spinner and
 * its drop-down list. getDropDownView forwards to getView. getView inflates the layout only when
 * no view is recycled, caches its spinner_items text view in a ViewHolder tag, and sets the label
 * for the position.
 */
package com.tordara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordara.weightcalculator.R;

public class AdapterSpinner extends ArrayAdapter<String> {

    private Context context;
    private int layout_id;
    private LayoutInflater inflater;

    String[] myList;

    public AdapterSpinner(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.myList = objects;
        this.layout_id = textViewResourceId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row's layout params without
            // adding the row to the parent; the spinner adds it itself.
            convertView = inflater.inflate(layout_id, parent, false);
            holder = new ViewHolder();

            holder.spItem = convertView.findViewById(R.id.spinner_items);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.spItem.setText(myList[position]);

        return convertView;
    }

    public class ViewHolder {
        public TextView spItem;
    }
}
