/* Stand-in for AndEngine (no renderer): runs its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier extends ParallelEntityModifier {

	public SequenceEntityModifier(final EntityModifier... pModifiers) {
		super(pModifiers);
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		for (EntityModifier m : mModifiers) {
			used += m.onUpdate(pSecondsElapsed - used, pEntity);
			if (!m.isFinished()) {
				break;
			}
		}
		return used;
	}
}
