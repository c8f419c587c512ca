package unnamed;

import top.apps.shellphotoframes.R;

/** The app's name (also the folder saves go to), its maker, and the stickers of the sticker strip. */
public class Constants {
    public static final String appName = "Shell Photo Frames";
    public static final String creatorName = "Top Apps";
    /**
     * These are resource ids from the app's R class, so each sticker needs its drawable here.
     */
    public static final int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};
}
