/* Stand-in for AndEngine (no renderer): runs its modifiers side by side. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ParallelEntityModifier extends EntityModifier {
	protected final EntityModifier[] mModifiers;

	public ParallelEntityModifier(final EntityModifier... pModifiers) {
		// Duration is fixed at 0; AndEngine uses the longest child modifier's duration.
		super(0);
		mModifiers = pModifiers;
	}

	@Override
	public boolean isFinished() {
		for (EntityModifier m : mModifiers) {
			if (!m.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for (EntityModifier m : mModifiers) {
			m.reset();
		}
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		for (EntityModifier m : mModifiers) {
			used = Math.max(used, m.onUpdate(pSecondsElapsed, pEntity));
		}
		return used;
	}
}
