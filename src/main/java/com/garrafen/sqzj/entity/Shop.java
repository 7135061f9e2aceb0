package com.garrafen.sqzj.entity;

import atg.taglib.json.util.JSONObject;

// One item row offered in the shop.
public class Shop {
	private JSONObject obj;

	public void setObj(JSONObject obj) {
		this.obj = obj;
	}
	public JSONObject getObjInfo() {
		return obj;
	}
}
