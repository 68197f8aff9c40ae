/*
 * Sets up the launcher screen. It registers the four strip views with the catalog, fills the list
 * with the apps the catalog returns, and hands a tapped row's package names to MarketHelper, which
 * starts the app or opens a store page. The strip is refilled on every resume.
 */
package com.torvelor.wormcrawlsinphone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvelor.wormcrawlsinphone.apps.AppCatalog;
import com.torvelor.wormcrawlsinphone.apps.AppInfo;
import com.torvelor.wormcrawlsinphone.apps.MarketHelper;

/**
 * The launcher screen: the strip of other apps above the list of the catalog's apps.
 */
public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// This runs after setContentView so the strip ids resolve to views when onResume calls
		// populate.
		AppCatalog.init(this, new int[] { R.id.imageview_app1, R.id.imageview_app2, R.id.imageview_app3, R.id.imageview_app4 });
		final AppInfo apps[] = AppCatalog.getApps(this);
		ListView list = findViewById(R.id.listview_apps);
		list.setAdapter(new AppListAdapter(this, R.layout.rowlay, apps));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// apps is captured final, so position indexes the same array the adapter shows.
				MarketHelper.getInstance(MainActivity.this).openApp(MainActivity.this, apps[position].packageName, apps[position].altPackageName);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppCatalog.populate(this);
	}
}
