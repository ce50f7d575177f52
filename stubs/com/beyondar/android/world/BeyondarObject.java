// Stand-in for BeyondAR's BeyondarObject: a named, visible-or-hidden marker with a numeric id;
// no rendering, so its image is not kept.
package com.beyondar.android.world;

public class BeyondarObject {
    private final long id;
    private String name;
    private boolean visible = true;

    public BeyondarObject(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setImageResource(int imageResource) {
        // nothing is drawn here
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
