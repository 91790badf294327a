/* Stand-in for AndEngine (no renderer): makes texture regions from PNG assets, sized from each PNG's header. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final int[] size = place(pAtlas, pContext, pAssetPath, pX, pY);
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final int[] size = place(pAtlas, pContext, pAssetPath, pX, pY);
		return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
	}

	/** Reads width and height from the PNG's IHDR chunk (bytes 16 to 23) and checks they fit the atlas at x,y. */
	private static int[] place(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		// The size comes from the PNG header alone, so only PNG assets size correctly here;
		// AndEngine decodes the bitmap's bounds, which works for any format Android can decode.
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = new int[2];
		try (InputStream in = pContext.getAssets().open(path)) {
			final DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			size[0] = data.readInt();
			size[1] = data.readInt();
		} catch (IOException e) {
			throw new IllegalStateException("Failed loading asset: " + path, e);
		}
		if (pX < 0 || pY < 0 || pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture: " + path);
		}
		return size;
	}
}
