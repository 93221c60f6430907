// Stand-in for the interstitial ad service that DetailsPageChangeListener prepares and shows.
// Ads are not rebuilt here: preparing loads nothing and showing shows no ad.
package helpers;

import android.content.Context;

public class PageHelper {
    public static PageHelper instance;

    public static PageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PageHelper();
        }
        return instance;
    }

    public void prepare() {
    }

    public void show(Context context) {
    }
}
