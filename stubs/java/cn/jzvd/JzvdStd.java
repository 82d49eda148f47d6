// Stand-in for JiaoZi's JzvdStd: the standard player, a Jzvd with a cover picture shown until playback starts.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // under the buttons, over the video
        addView(thumbImageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicking the cover only starts playback from the normal state, through the start button.
        // JiaoZi's JzvdStd can first ask before streaming over a mobile network; this stub never
        // asks.
        if (v == thumbImageView) {
            if (state == STATE_NORMAL) {
                startButton.performClick();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        thumbImageView.setVisibility(INVISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        thumbImageView.setVisibility(VISIBLE);
    }
}
