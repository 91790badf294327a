/* Stand-in for AndEngine (no renderer): texture filtering choices (nothing is filtered). */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
