// Stand-in for EasingInterpolator's Ease: the easing curves shinebutton asks for.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
