package com.garrafen.sqzj.drawable;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrafen.sqzj.actor.Division;
import com.garrafen.sqzj.assets.PubAssets;

/** A goods slot: its back with an item or pet icon; added actors are centred unless keepPosition. */
public class GoodsDiv extends Division {
	private JSONObject equipment;
	private Image icon;

	public GoodsDiv(TextureRegion back) {
		super(new NinePatch(back, 0, 0, 0, 0));
		setSize(back.getRegionWidth(), back.getRegionHeight());
	}

	/** Shows the icon of the item row obj (atlas_item region named by its id); count is not shown. */
	public void setEquipment(JSONObject obj, int count) {
		equipment = obj;
		setIcon(PubAssets.atlas_item.findRegion(String.valueOf(obj.optInt("id"))));
	}

	public JSONObject getEquipment() {
		return equipment;
	}

	public void setPetImage(int pet_id) {
		setIcon(PubAssets.atlas_item.findRegion("pet"));
	}

	private void setIcon(TextureRegion region) {
		if (icon != null) {
			icon.remove();
		}
		addActor(icon = new Image(region));
	}

	@Override
	public void addActor(Actor actor) {
		actor.setPosition((getWidth() - actor.getWidth()) / 2, (getHeight() - actor.getHeight()) / 2);
		super.addActor(actor);
	}

	public void addActor(Actor actor, boolean keepPosition) {
		if (keepPosition) {
			super.addActor(actor);
		} else {
			addActor(actor);
		}
	}
}
