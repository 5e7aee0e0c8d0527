/*
 * Shows a list of material rows, each a map from column name to string, as three-column table rows
 * with alternating backgrounds. getCount follows the list size. getView inflates a row once,
 * caches its layout and three text views in a ViewHolder kept as the view's tag, then on each call
 * paints the background and writes the ID, MaterialName and Density values of the map at that
 * position. The maps arrive in the shape that SelectAllMaterial and SelectMaterialByType in
 * myDBClass build.
 */
package com.tordara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordara.weightcalculator.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterListView extends BaseAdapter {

    public  Context context;
    public int layout_id;
    public LayoutInflater inflater;

    public ArrayList<HashMap<String, String>> MyArr = new ArrayList<>();

    public  AdapterListView(Context context, int layout_id, ArrayList<HashMap<String, String>> arr) {
        this.context = context;
        this.layout_id = layout_id;
        this.MyArr = arr;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return MyArr.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public  TextView txt_col1;
        public  TextView txt_col2;
        public  TextView txt_col3;
        public LinearLayout linearLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layout_id, null);
            holder = new ViewHolder();

            holder.linearLayout = convertView.findViewById(R.id.table_row);
            holder.txt_col1 = convertView.findViewById(R.id.Col1);
            holder.txt_col2 = convertView.findViewById(R.id.Col2);
            holder.txt_col3 = convertView.findViewById(R.id.Col3);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches must set a color because recycled rows keep their old background; even
        // positions (0, 2, 4) get white and odd ones (1, 3) get yellow_light.
        if (position % 2 == 0) {
            holder.linearLayout.setBackgroundResource(R.color.white);
        } else {
            holder.linearLayout.setBackgroundResource(R.color.yellow_light);
        }


        // A key missing from a map yields null, which setText shows as an empty field.
        String col1 = MyArr.get(position).get("ID");
        String col2 = MyArr.get(position).get("MaterialName");
        String col3 = MyArr.get(position).get("Density");

        holder.txt_col1.setText(col1);
        holder.txt_col2.setText(col2);
        holder.txt_col3.setText(col3);

        return convertView;
    }
}
