package bratano.common.model;

/**
 * Model for Drawer menu items
 *
 *
 */
public class DrawerModel {

    public String mTitle;
    public int mIconResId;

    /**
     * Stores the title and icon resource id as given; neither is checked.
     */
    public DrawerModel(String title, int iconResId) {
        mTitle = title;
        mIconResId = iconResId;
    }
}
