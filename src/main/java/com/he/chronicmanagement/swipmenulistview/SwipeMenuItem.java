package com.he.chronicmanagement.swipmenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * This class represents a menu item in a {@link SwipeMenu}.
 *
 */
public class SwipeMenuItem {
    /**
     * Plain holder for one swipe menu entry. Only title, background and width have setters, so
     * within this class id and height always read 0 and icon always reads null.
     */
    private String title;
    private Drawable icon;
    private Drawable background;
    private Context context;
    private int id;

    private int height;

	private int width;
    /**
     * Get item id.
     *
     * @return the id of the item
     */
    public int getId() {
        return id;
    }

    /**
     * Get item height.
     *
     * @return the height of the item
     */
    public int getHeight() {
		return height;
	}

    /**
     * The context is only stored; nothing in this class reads it.
     */
    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * Get item title.
     *
     * @return the title of the item
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set item title.
     *
     * @param title
     *            The title to set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get item icon.
     *
     * @return the icon of the item
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * Get item background.
     *
     * @return background of the item
     */
    public Drawable getBackground() {
        return background;
    }

    /**
     * Set background of item.
     *
     * @param background
     *            drawable of the background
     */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Get item width.
     *
     * @return Width of the item
     */
    public int getWidth() {
        return width;
    }

    /**
     * Set item width.
     *
     * @param width
     *            width of the item
     */
    public void setWidth(int width) {
        this.width = width;
    }

}
