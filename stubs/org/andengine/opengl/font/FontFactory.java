/* Stand-in for AndEngine (no renderer): makes fonts from font files in assets. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The texture, the anti-alias flag and the colour are ignored here, whereas AndEngine draws
	 * the glyphs into the texture with them.
	 */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			pAssetManager.open(path).close();
		} catch (IOException e) {
			throw new RuntimeException("Font asset not found " + path, e);
		}
		return new Font(Typeface.createFromAsset(pAssetManager, path), pSize);
	}
}
