/*
 * Pairs the add-favourite (0) and cancel-favourite (1) actions with display labels and the request
 * path for each action; parse maps a code back to its action.
 */
package net.ralrivel.ask.enums;

public enum UserFavouriteStatus {
    andFavourite(0, "收藏", "/userFavourite/add.json"), cancelFavourite(1, "取消收藏","/userFavourite/cancel.json");

    private int value;
    private String text;
    private String uri;

    private UserFavouriteStatus(int value, String text, String uri) {
        this.value = value;
        this.text = text;
        this.uri = uri;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Takes a primitive int, so there is no null case; any code other than 0 or 1 returns null.
     */
    public static UserFavouriteStatus parse(int value) {
        UserFavouriteStatus ufs = null;
        switch (value) {
        case 0:
            ufs = andFavourite;
            break;
        case 1:
            ufs = cancelFavourite;
            break;
        default:
            break;
        }
        return ufs;
    }
}
