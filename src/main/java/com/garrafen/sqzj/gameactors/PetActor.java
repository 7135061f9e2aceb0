/*
 * Draws a pet image with its name and fight hp. hurt lowers hp, dims the actor once hp reaches
 * zero and shakes it. reset restores hp from the Pet and full opacity for a new fight.
 */
package com.garrafen.sqzj.gameactors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.entity.Pet;

/**
 * 战斗中的宠物,hp 为本场剩余血量
 */
public class PetActor extends Image {
	private Pet pet;
	public int hp;

	public PetActor(Pet pet) {
		super(PubAssets.atlas_item.findRegion("pet"));
		this.pet = pet;
		reset();
	}

	public Pet getPet() {
		return pet;
	}

	public void reset() {
		hp = pet.hp;
		getColor().a = 1;
	}

	public void hurt(int damage) {
		// hp never drops below 0, so a hp > 0 test finds the living pets.
		hp = Math.max(0, hp - damage);
		getColor().a = hp > 0 ? 1 : 0.3f;
		// The two moves cancel out, leaving the actor where it was.
		addAction(Actions.sequence(Actions.moveBy(10, 0, 0.05f), Actions.moveBy(-10, 0, 0.05f)));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Assets.font.draw(batch, pet.name + " " + hp, getX(), getY());
	}
}
