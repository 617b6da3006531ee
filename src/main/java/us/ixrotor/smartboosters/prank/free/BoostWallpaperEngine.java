/*
 * Wallpaper engine with no behaviour of its own; outer.super() binds it to its enclosing service
 * instance.
 */
package us.ixrotor.smartboosters.prank.free;

import android.service.wallpaper.WallpaperService;

class BoostWallpaperEngine extends WallpaperService.Engine {
	final BoostWallpaperService	outer;
	BoostWallpaperEngine(BoostWallpaperService outer) {
		outer.super();
		this.outer = outer;
	}
}
