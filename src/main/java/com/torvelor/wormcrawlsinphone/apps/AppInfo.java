/*
 * Holds one list row's icon resource id, title, description and two package names, which
 * AppCatalog fills and AppListAdapter displays.
 */
package com.torvelor.wormcrawlsinphone.apps;

public class AppInfo
{
	public String packageName;
	public String altPackageName;
	public int icon;
	public String title;
	public String description;
	
	public AppInfo(int icon, String title, String description, String packageName, String altPackageName) {
		this.packageName = packageName;
		this.altPackageName = altPackageName;
		this.icon = icon;
		this.title = title;
		this.description = description;
	}
}
