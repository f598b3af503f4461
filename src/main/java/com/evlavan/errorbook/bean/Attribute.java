/*
 * A plain holder of six floats, all 0 until set. Width and height are stored fields, not computed
 * from the edges, and no setter changes another field, so a caller that moves an edge must set the
 * size itself.
 */
package com.evlavan.errorbook.bean;

/**
 * A rectangle in image or screen coordinates.
 */
public class Attribute {
	private float left;
	private float top;
	private float right;
	private float bottom;
	private float width;
	private float height;

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
