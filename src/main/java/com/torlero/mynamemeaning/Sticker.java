package com.torlero.mynamemeaning;

public class Sticker {
    boolean selected;
    /**
     * Boxed Integer, set from an int by the constructor and unboxed by getStickerId.
     */
    Integer stickerId;

    public Sticker(int stickerId, boolean selected) {
        this.stickerId = stickerId;
        this.selected = selected;
    }

    public int getStickerId() {
        return this.stickerId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * The display list is rebuilt with new Stickers, so a pick is found again by its id.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Sticker && this.stickerId.equals(((Sticker) other).stickerId);
    }

    @Override
    public int hashCode() {
        return this.stickerId.hashCode();
    }
}
