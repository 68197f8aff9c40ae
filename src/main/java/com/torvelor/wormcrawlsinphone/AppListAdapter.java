/*
 * Adapts an array of AppInfo entries into list rows that show each entry's title, description and
 * icon resource. Rows are inflated from the rowlay layout once and then recycled through a
 * ViewHolder stored as the view's tag, so later calls skip the findViewById lookups.
 */
package com.torvelor.wormcrawlsinphone;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelor.wormcrawlsinphone.apps.AppInfo;

public class AppListAdapter extends ArrayAdapter<AppInfo> {

	private Resources resources;
	private Context context;
	
	/**
	 * This is the same array handed to the superclass, and getView indexes it directly by
	 * position.
	 */
	private AppInfo items[] = null;
	private String unusedLabel = null;
	static class ViewHolder
	{
		TextView title;
		TextView description;
		ImageView icon;
	}
	
	public AppListAdapter(Context context, int resource, AppInfo[] objects) {
		super(context, resource, objects);
		this.items = objects;
		this.resources = context.getResources();
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View appView = convertView;
        // A recycled view without a tag has no holder to cast, so it is rebuilt the same way as a
        // missing view.
        if (appView == null || appView.getTag() == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            appView = inflater.inflate(R.layout.rowlay, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.icon = appView.findViewById(R.id.imageview_icon);
            viewHolder.title = appView.findViewById(R.id.textview_title);
            viewHolder.description = appView.findViewById(R.id.textview_description);
            appView.setTag(viewHolder);
        }
        
        AppInfo app = items[position];
        // For a null entry the row is returned unchanged, so a recycled view keeps its earlier
        // text and icon.
        if (app != null) {
            ViewHolder holder = (ViewHolder)appView.getTag();
            holder.title.setText(app.title);
            holder.description.setText(app.description);
            holder.icon.setImageResource(app.icon);
        }
		
		return appView;
	}  
}
