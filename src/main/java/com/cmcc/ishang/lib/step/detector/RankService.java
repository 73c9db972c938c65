/*
 * Bound service that hands out the rank string stored under SPRANK in the "current" preferences;
 * clients reach it through the stub's getSpRank, which runs here in the service's process.
 */
package com.cmcc.ishang.lib.step.detector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

public class RankService extends Service {
	private final SpRankInterface$Stub rankBinder = new SpRankInterface$Stub(){

		@Override
		public String getSpRank() {

			SharedPreferences settings = getApplicationContext().getSharedPreferences("current",  Context.MODE_PRIVATE);

			String spRank = settings.getString("SPRANK", "0,0");
			Log.i("LvStudio","Service_getSpRank : "+spRank);

			//恢复为默认值
			SharedPreferences.Editor editor = settings.edit();
			// Reset after reading, so each stored value is returned once; a repeat call gets "0,0"
			// until something writes the key again.
			editor.putString("SPRANK", "0,0");
			editor.commit();
			return spRank;
		}

	};

	@Override
	public IBinder onBind(Intent intent) {
		return rankBinder;
	}
}
