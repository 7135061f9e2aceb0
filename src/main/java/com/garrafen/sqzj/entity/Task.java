package com.garrafen.sqzj.entity;

// A row of the task table.
public class Task {
	public int id;
	public String name, talk;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getTalk() {
		return talk;
	}
}
