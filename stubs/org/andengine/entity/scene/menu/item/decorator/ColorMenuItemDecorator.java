/* Stand-in for AndEngine (no renderer): holds a menu item and colours it while it is selected. */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Unlike AndEngine's decorator, which forwards every entity call to the item it wraps, this stub
 * is an entity of its own that carries the item as a child, so it moves the item along with it.
 */
public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final Color mSelectedColor, mUnselectedColor;

	/** The item becomes this entity's only child, at 0,0. */
	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		mMenuItem = pMenuItem;
		mSelectedColor = pSelectedColor;
		mUnselectedColor = pUnselectedColor;
		attachChild((Entity) pMenuItem);
		pMenuItem.setColor(pUnselectedColor);
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}

	@Override
	public float getWidth() {
		return mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return mMenuItem.getHeight();
	}

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mMenuItem.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return mMenuItem.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onSelected() {
		mMenuItem.setColor(mSelectedColor);
		mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		mMenuItem.setColor(mUnselectedColor);
		mMenuItem.onUnselected();
	}
}
