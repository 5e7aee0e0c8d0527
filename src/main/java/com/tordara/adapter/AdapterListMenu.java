/*
 * Feeds a list of menu rows from parallel label and image-id arrays, using a row layout chosen by
 * the caller. The row count comes from the label array only. getView inflates a row just when
 * nothing is recycled, keeps the img_menu and tv_menu views in a ViewHolder set as the view's tag,
 * and refreshes both views for the position each time, so reused rows never show stale content.
 */
package com.tordara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordara.weightcalculator.R;

public class AdapterListMenu extends BaseAdapter {

    private Context context;
    private int layout;
    public LayoutInflater inflater;
    String[] myMenu;
    int[] images;

    public  AdapterListMenu(Context context, int vintLayout, String[] vArrMenuName, int[] images) {
        this.context = context;
        this.myMenu = vArrMenuName;
        this.images = images;
        this.layout = vintLayout;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.myMenu.length;
    }

    @Override
    public Object getItem(int position) {
        return myMenu[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public ImageView imageView;
        public TextView txtName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating without a parent drops the layout_ attributes of the row's top element.
            convertView = inflater.inflate(layout, null, false);
            holder = new ViewHolder();

            holder.imageView = convertView.findViewById(R.id.img_menu);
            holder.txtName = convertView.findViewById(R.id.tv_menu);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtName.setText(myMenu[position]);
        // An images array shorter than myMenu throws at the first position past its end.
        holder.imageView.setImageResource(images[position]);

        return convertView;
    }

}
