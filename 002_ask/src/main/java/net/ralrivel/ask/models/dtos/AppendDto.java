/*
 * Carries two flags, one for an image and one for a favourite, and both stay false until a caller
 * sets them.
 */
package net.ralrivel.ask.models.dtos;

public class AppendDto {
	private boolean hasImg = false;
	private boolean hasFav = false;

	public boolean isHasImg() {
		return hasImg;
	}

	public void setHasImg(boolean hasImg) {
		this.hasImg = hasImg;
	}

	public boolean isHasFav() {
		return hasFav;
	}

	public void setHasFav(boolean hasFav) {
		this.hasFav = hasFav;
	}

}
