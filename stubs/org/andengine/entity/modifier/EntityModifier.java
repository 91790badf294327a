/* Stand-in for AndEngine (no renderer): changes its entity over a duration on the update loop. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class EntityModifier {
	protected final float mDuration;
	private float mSecondsElapsed;

	protected EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	public void reset() {
		mSecondsElapsed = 0;
	}

	/** Advances by up to pSecondsElapsed; returns the seconds it used. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (isFinished()) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetValue(pEntity, mDuration <= 0 || isFinished() ? 1 : mSecondsElapsed / mDuration);
		return used;
	}

	/** Sets the entity as it is at pPercentageDone (0 to 1) of the duration. */
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
	}
}
