/*
 * Test-only shim: Robolectric 4.18.1's WallpaperManager shadow names this API 36 type in its method
 * signatures, so the shadow cannot load on the SDK 35 runtime here. An empty class lets it load.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
