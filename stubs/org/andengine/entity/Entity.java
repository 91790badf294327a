/* Stand-in for AndEngine (no renderer): a node of the scene graph with position, look, children and updates. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.color.Color;

public class Entity {
	private float mX, mY, mScaleX = 1, mScaleY = 1, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** Position relative to the parent. */
	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** Scene point to this entity's own coordinates (positions of its parents added up; scale ignored). */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] local = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		local[0] -= mX;
		local[1] -= mY;
		return local;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}

	public Color getColor() {
		return new Color(mRed, mGreen, mBlue, mAlpha);
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Modifiers (dropped once finished), update handlers, then children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (EntityModifier m : mEntityModifiers.toArray(new EntityModifier[0])) {
			m.onUpdate(pSecondsElapsed, this);
			if (m.isFinished()) {
				mEntityModifiers.remove(m);
			}
		}
		for (IUpdateHandler h : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			h.onUpdate(pSecondsElapsed);
		}
		for (Entity child : mChildren.toArray(new Entity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Visible again at scale 1, its entity modifiers reset; the same for every child. Update handlers are left alone. */
	public void reset() {
		// Colour and alpha are left as they are, unlike AndEngine, whose reset also sets the
		// colour back to opaque white.
		mVisible = true;
		setScale(1);
		for (EntityModifier m : mEntityModifiers) {
			m.reset();
		}
		for (Entity child : mChildren) {
			child.reset();
		}
	}
}
