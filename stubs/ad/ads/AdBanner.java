package ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner (an ad service is not rebuilt here): a plain grey view that
 * takes the banner's place in MainActivity's layout. It loads and shows no ads.
 */
public class AdBanner extends TextView {

    public AdBanner(Context context) {
        super(context);
        setText("ad");
        setBackgroundColor(Color.GRAY);
    }
}
