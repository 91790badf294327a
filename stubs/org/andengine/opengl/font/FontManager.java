/* Stand-in for AndEngine (no renderer): an empty holder, as no font textures are made. */
package org.andengine.opengl.font;

public class FontManager {
}
