/* Stand-in for AndEngine (no renderer): an item of a MenuScene. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.color.Color;

public interface IMenuItem extends ITouchArea {
	int getID();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setColor(Color pColor);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

	void onSelected();

	void onUnselected();
}
