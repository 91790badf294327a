/* Stand-in for AndEngine (no renderer): a scene of menu items; a touch released on an item clicks it. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnAreaTouchListener {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
		setOnAreaTouchListener(this);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild((Entity) pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out one under the other, centred on the camera. */
	public void buildAnimations() {
		float y = mCamera.getHeight();
		for (IMenuItem item : mMenuItems) {
			y -= item.getHeight();
		}
		y /= 2;
		for (IMenuItem item : mMenuItems) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	/** Down or move selects the item; up unselects it and clicks it. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final IMenuItem item = (IMenuItem) pTouchArea;
		if (mSelectedMenuItem != null && mSelectedMenuItem != item) {
			mSelectedMenuItem.onUnselected();
		}
		// Any event that is not up, a cancel included, selects the item here, whereas AndEngine
		// unselects it on cancel. With no click listener, up returns false here, whereas AndEngine
		// still reports the touch as handled.
		if (pSceneTouchEvent.isActionUp()) {
			mSelectedMenuItem = null;
			item.onUnselected();
			return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClicked(this, item, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		mSelectedMenuItem = item;
		item.onSelected();
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
