/*
 * Plain mutable holder for one menu entry; the title starts non-null, and icon stays 0 until
 * setIcon is called.
 */
package model;

/**
 * One entry of the side menu: its title and its icon resource.
 */
public class MenuItem {

    private String title = "";
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
