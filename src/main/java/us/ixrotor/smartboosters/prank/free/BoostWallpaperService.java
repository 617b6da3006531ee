/*
 * Live wallpaper service whose engine requests each get a new BoostWallpaperEngine built on this
 * service.
 */
package us.ixrotor.smartboosters.prank.free;

import android.service.wallpaper.WallpaperService;

public class BoostWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new BoostWallpaperEngine(this);
	}
}
