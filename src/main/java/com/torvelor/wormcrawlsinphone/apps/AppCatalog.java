/*
 * Keeps a fixed, ordered list of slots for other apps, each keyed by a numeric id that the switch
 * methods map to package names, titles and descriptions. refreshInstalled asks MarketHelper which
 * slots are installed, and both getApps and populate show only the slots that are not. getApps
 * builds an array for a list adapter, ending with a "more apps" entry. populate fills a set of
 * ImageViews in rotation and moves to a new starting slot once more than two minutes have passed.
 * init must run before populate, which reads viewIds and whose click handlers use marketHelper.
 */
package com.torvelor.wormcrawlsinphone.apps;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvelor.wormcrawlsinphone.Preferences;
import com.torvelor.wormcrawlsinphone.R;

import java.util.ArrayList;

public class AppCatalog
{
	/**
	 * Holds the slots placed into views by the latest populate call, in view order.
	 */
	static ArrayList<AppSlot> shownSlots;
	static int viewIds[];
	static MarketHelper marketHelper;
	
	/**
	 * The order matters, because getApps lists uninstalled slots in this order and populate's
	 * rotation index points into this array.
	 */
	public static final AppSlot slots[] = 
	{ 
		new AppSlot(204),
		new AppSlot(0), 
		new AppSlot(3), 
		new AppSlot(200), 
		new AppSlot(4), 
		new AppSlot(6), 
		new AppSlot(1), 
		new AppSlot(5),
		new AppSlot(7), 
		new AppSlot(202), 
		new AppSlot(203), 
		new AppSlot(8), 
		new AppSlot(201), 
		new AppSlot(9), 
		new AppSlot(10), 
		new AppSlot(11), 
		new AppSlot(12), 
		new AppSlot(13), 
		new AppSlot(14), 
		new AppSlot(15), 
		new AppSlot(16), 
		new AppSlot(17) 
	};
	
	public static void init(Context context, int viewIds[]) {
		AppCatalog.viewIds = viewIds;
		marketHelper = MarketHelper.getInstance(context);
	}
	
	public static AppInfo[] getApps(Context context) {
		int notInstalled = refreshInstalled(context);
		// Sized at one entry for each uninstalled slot plus one for the trailing "more apps" row.
		// For example, 22 slots with 20 installed give a length of 3.
		AppInfo list[] = new AppInfo[notInstalled + 1];
		int pos = 0;
		for (int i = 0; i < slots.length; i++) {
			AppSlot slot = slots[i];
			if (!slot.installed) {
				// The icon comes from the slot's drawable, and the texts and package names come
				// from the id switches below.
				list[pos] = new AppInfo(slot.iconResource(context), titleForId(slot.id), descriptionForId(slot.id), packageForId(slot.id), altPackageForId(slot.id));
				pos++;
				if (pos > list.length -1) {
					break;
				}
			}
		}
		// The fixed last entry has null package names and is built from string resources.
		list[notInstalled] = new AppInfo(R.drawable.j4f_logo, context.getResources().getString(R.string.moreApps_j4fapps_title), context.getResources().getString(R.string.moreApps_j4fapps_desc), null, null);
		
		return list;
	}

	private static int refreshInstalled(Context context)
	{
		int notInstalled = 0;
		for (int i = 0; i < slots.length; i++) {
			// Also sets each slot's installed flag, which getApps and populate read right after
			// this call.
			slots[i].installed = MarketHelper.isInstalled(packageForId(slots[i].id), context);
			if (!slots[i].installed) {
				notInstalled++;
			}
		}
		return notInstalled;
	}
	
	public static void populate(final Activity context) {
		
		long rotTime = Preferences.getOtherGamesRotationTime(context);
		// Long.MIN_VALUE means no time has been stored yet. The clock then starts now and is
		// saved, so the first rotation happens more than two minutes later.
		if (rotTime == Long.MIN_VALUE) {
			rotTime = System.currentTimeMillis();			
			Preferences.setOtherGamesRotationTime(context);			
		}		
		
		int rotIndex = Preferences.getOtherGamesRotationIndex(context);
		long now = System.currentTimeMillis();
		// rotate the shown apps every two minutes
		if (now - rotTime > 120000L) {
			// Advances by one less than the number of views. Past the last slot it resets to 0
			// rather than carrying the overflow: with 4 views, 22 slots and index 20, the result
			// 23 becomes 0.
			rotIndex += viewIds.length-1;
			if (rotIndex > slots.length -1) {
				rotIndex = 0;
			}
			Preferences.setOtherGamesRotationIndex(context, rotIndex);			
			Preferences.setOtherGamesRotationTime(context);
		}		
		
		refreshInstalled(context);		
		shownSlots = new ArrayList<AppSlot>();
		// All views are hidden first, so any view that gets no slot below stays invisible.
		for (int i = 0; i < viewIds.length; i++) {
			final ImageView img = context.findViewById(viewIds[i]);
			if (img != null) {
				img.setVisibility(View.INVISIBLE);
			}
		}
		int imgIdx = 0;
		// Walks at most slots.length slots, starting at rotIndex and wrapping, and stops early
		// once every view has been assigned.
		for (int i = 0; i < slots.length && imgIdx < viewIds.length; i++) {
			if (rotIndex > slots.length - 1) {
				rotIndex = 0;
			}
			// slot is final, so the click listener below opens this slot's app and not the one the
			// loop reaches later.
			final AppSlot slot = slots[rotIndex];			
			if (!slot.installed) {
				final ImageView img = context.findViewById(viewIds[imgIdx]);
				if (img != null) {				
					shownSlots.add(slot);
					img.setImageResource(slot.iconResource(context));
					img.setVisibility(View.VISIBLE);
					img.setOnClickListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View view)
						{
							marketHelper.openApp(context, packageForId(slot.id), altPackageForId(slot.id));
							
						}
					});
					slot.viewId = viewIds[imgIdx];
				}
				// Counts up even when the view is missing, so a missing view uses up its place
				// instead of letting later slots shift into it.
				imgIdx++;
			}
			rotIndex++;
		}
	}

	
	/**
	 * An unknown id returns the four-letter string "null", not a null reference, and the same
	 * holds for the other three lookups.
	 */
	private static final String packageForId(int id) {
		switch (id) {
			case 0 : return "com.just4fun.mouseonscreen";
			case 1 : return "com.just4fun.snakeonscreen";
			case 3: return "com.just4fun.antsonscreen";
			case 4: return "com.just4fun.spiderinphone";
			case 5: return "com.usefullapps.megazoomcamera";
			case 6: return "com.just4fun.firephonescreen";
			case 7: return "com.jut4fun.geckoinphone";
			case 8: return "com.just4fun.virtualcola";
			case 9: return "com.just4fun.simplevoicechanger";
			case 10: return "com.just4fun.buginphone";
			case 11: return "com.just4fun.lizardinphone";
			case 12: return "com.just4fun.butterflyinphone";
			case 13: return "com.just4fun.earthworminphone";
			case 14: return "com.just4fun.frogwalkingonscreen";
			case 15: return "com.just4fun.ladybuginphone";
			case 16: return "com.just4fun.snailinphone";
			case 17: return "com.just4fun.flyinphone";
			case 200 : return "com.torvelor.bunnyinphone";
			case 201 : return "com.torvelor.catwalksinphone";  
			case 202 : return "com.just4fun.fishinphone";
			case 203 : return "com.torvelor.crocodileinphone";
			case 204 : return "com.torvelor.cockroachesinphone";
			case 205 : return "com.torvelor.turtlewalksinphone";
			default: return "null";
		}
	}
	
	/**
	 * Second package name for the same id, passed along with the first to openApp and AppInfo. For
	 * several ids it is the same as the first.
	 */
	private static final String altPackageForId(int id) {
		switch (id) {
			case 0 : return "com.sam.mouseonscreen";
			case 1 : return "com.just4fun.snakeonscreen";
			case 3: return "com.just4fun.antsonscreen";
			case 4: return "com.sam.spiderinphone";
			case 5: return "com.sam.megazoomcamera";
			case 6: return "com.sam.firephonescreen";
			case 7: return "com.jut4fun.geckoinphone";
			case 8: return "com.sam.virtualcola";
			case 9: return "com.sam.simplevoicechanger";
			case 10: return "com.sam.buginphone";
			case 11: return "com.sam.lizardinphone";
			case 12: return "com.just4fun.butterflyinphone";
			case 13: return "com.just4fun.earthworminphone";
			case 14: return "com.just4fun.frogwalkingonscreen";
			case 15: return "com.just4fun.ladybuginphone";
			case 16: return "com.just4fun.snailinphone";
			case 17: return "com.sam.flyinphone";
			case 200 : return "com.torvelor.bunnyinphone";
			case 201 : return "com.torvelor.catwalksinphone";  
			case 202 : return "com.just4fun.fishinphone";
			case 203 : return "com.torvelor.crocodileinphone";
			case 204 : return "com.torvelor.cockroachesinphone";
			case 205 : return "com.torvelor.turtlewalksinphone";
			default: return "null";
		}
	}
	
	private static final String titleForId(int id) {
		switch (id) {
			case 0 : return "Mouse on Screen Scary Joke";
			case 1 : return "Snake On Screen Hissing Joke";
			case 3: return "Ants on screen funny joke";
			case 4: return "Spider in phone funny joke";
			case 5: return "Mega Zoom Camera";
			case 6: return "Fire Phone Screen effect";
			case 7: return "Gecko in Phone scary joke";
			case 8: return "Virtual Cola drinking";
			case 9: return "Easy Voice Changer";
			case 10: return "Bug in Phone funny joke";
			case 11: return "Lizard in phone funny joke";
			case 12: return "Butterfly in Phone lovely joke";
			case 13: return "Earthworm in phone slimy joke";
			case 14: return "Frog walking on screen joke";
			case 15: return "Ladybug in Phone Funny joke";
			case 16: return "Snail in Phone best joke";
			case 17: return "Fly in phone funny joke";
			case 200 : return "Bunny in Phone cute joke";
			case 201 : return "Cat walks in phone cute joke";
			case 202 : return "Fish in Phone Aquarium Joke";
			case 203 : return "Crocodile in Phone Big Joke";
			case 204 : return "Cockroaches in Phone Ugly Joke";
			case 205 : return "Turtle Walks in Phone joke";
			default: return "null";
		}
	}
	
	private static final String descriptionForId(int id) {
		switch (id) {	
			case 0 : return "Realistic effect of mouse on the screen. Scare all of your friends!";
			case 1 : return "A snake is crawling on the screen of your phone.";
			case 3: return "Very realistic Ants walks on the screen of your phone.";
			case 4: return "Frightful spider walking on the screen of your phone!";
			case 5: return "Take a photo even with x50 zoom. Download to check you zoom level.";
			case 6: return "Fire simulator on the screen of your phone.";
			case 7: return "Gecko is walking on the screen of your phone.";
			case 8: return "Drink a virtual Cola using your mobile phone or a tablet";
			case 9: return "Change your voice into voice of child, alien, robot or cyborg.";
			case 10: return "Throw animated bugs on the screen of your mate's phone.";
			case 11: return "Crawling lizard on the screen of your phone.";
			case 12: return "A butterfly is flying on the screen of your phone.";
			case 13: return "Slithery earthworm on the screen of your phone or tablet";
			case 14: return "A green frog walks on the screen of your phone";
			case 15: return "Ladybug walking on the screen of your phone - cool effect!";
			case 16: return "A snail is crawling on the screen of your phone.";
			case 17: return "Flies walking on the screen of your phone or tablet.";
			case 200 : return "A bunny is hopping on the screen of your phone. Realistic animation.";
			case 201 : return "Cute cat walking and meowing on the screen of your phone. Realistic animation.";
			case 202 : return "A golden fish swimming in your phone. Realistic simulation.";
			case 203 : return "A giant crocodile walking on the screen of your phone.";
			case 204 : return "Disgusting cockroaches are walking on your phone's screen. Realistic animation.";
			case 205 : return "Add a turtle to your phone. It looks like a living one. Realistic animation.";
			default: return "null";
		}
	}
}
