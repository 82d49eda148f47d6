/*
 * Builds a picker of SKU attribute values inside a ScrollView. setSkuList groups the values by key
 * into groups, buildViews makes one title and one wrapping TagLayout per group, and refreshStates
 * restyles every tag from the shared selected map. Taps go through onTagClick, which checks
 * isAvailable, updates selected, restyles the tags and then tells the OnSkuListener. Tags exist
 * only after setSkuList, so setSelectedSku or setDisableSku called earlier change state but have
 * no tags to restyle, and setSelectedSku drops keys that are not yet in groups.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the attribute groups of a goods' SKUs (one group per attribute key, one tag per value)
 * and lets the user pick one value in each. A value is enabled while some SKU in stock has it
 * together with the values picked in the other groups. Picks are reported to the OnSkuListener;
 * when every group has a value, the matching SKU is reported.
 */
public class SkuSelectScrollView extends ScrollView {

    /**
     * The single child a ScrollView allows; group titles and tag rows are stacked in it.
     */
    private final LinearLayout container;
    /**
     * Pixels per dp, read once and used to turn every dp size here into pixels.
     */
    private final float density;
    /**
     * Held by reference, not copied; isAvailable and findSelectedSku scan it in list order.
     */
    private List<Sku> skuList = new ArrayList<>();
    /**
     * Attribute key to its values, both in the order they first appear in the SKU list.
     */
    private final LinkedHashMap<String, List<String>> groups = new LinkedHashMap<>();
    /**
     * Attribute key to the picked value; a key without a pick is absent.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * Tag views per key, in the same order as groups; refreshStates reads each tag's value back
     * from its text.
     */
    private final Map<String, List<TextView>> tagViews = new LinkedHashMap<>();
    /**
     * When true, taps are ignored and every tag is disabled, whether picked or not.
     */
    private boolean disableSku;
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // Stretches the container to the viewport's height when the tags are shorter than it.
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the groups of these SKUs with nothing picked.
     */
    public void setSkuList(List<Sku> list) {
        // null becomes an empty list, which leaves no groups and an empty view.
        skuList = list == null ? new ArrayList<Sku>() : list;
        groups.clear();
        selected.clear();
        // Worked example: SKUs with (Color Red, Size S), (Color Red, Size M) and (Color Blue, Size
        // M) give groups Color [Red, Blue] and Size [S, M]; a repeated value is kept once.
        for (Sku sku : skuList) {
            // An SKU without attributes adds nothing to groups but stays in skuList.
            if (sku.attributes == null) {
                continue;
            }
            for (SkuAttribute attribute : sku.attributes) {
                List<String> values = groups.get(attribute.key);
                if (values == null) {
                    values = new ArrayList<>();
                    groups.put(attribute.key, values);
                }
                if (!values.contains(attribute.value)) {
                    values.add(attribute.value);
                }
            }
        }
        // Views must be built first because refreshStates only walks the tags recorded in
        // tagViews.
        buildViews();
        refreshStates();
    }

    /**
     * Picks the values of this SKU without telling the listener.
     */
    public void setSelectedSku(Sku sku) {
        // Replaces any earlier picks instead of merging with them; no stock check is made here.
        selected.clear();
        if (sku != null && sku.attributes != null) {
            for (SkuAttribute attribute : sku.attributes) {
                // A key absent from groups has no tag row, so it is not recorded.
                if (groups.containsKey(attribute.key)) {
                    selected.put(attribute.key, attribute.value);
                }
            }
        }
        refreshStates();
    }

    /**
     * true makes every value inert.
     */
    public void setDisableSku(boolean disableSku) {
        this.disableSku = disableSku;
        refreshStates();
    }

    /**
     * The key of the first group without a pick, or "" when all have one.
     */
    public String getFirstUnelectedAttributeName() {
        // Walks groups in insertion order, so the key returned belongs to the highest unpicked row
        // on screen; with no groups at all the result is also "".
        for (String key : groups.keySet()) {
            if (!selected.containsKey(key)) {
                return key;
            }
        }
        return "";
    }

    private void buildViews() {
        // Old rows and tag lists are dropped so a later setSkuList neither stacks rows nor keeps
        // stale views.
        container.removeAllViews();
        tagViews.clear();
        int pad = (int) (15 * density);
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            // key and value are final so each click listener captures its own pair.
            final String key = group.getKey();
            TextView title = new TextView(getContext());
            title.setText(key);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = pad;
            titleParams.topMargin = pad;
            container.addView(title, titleParams);

            // Tags are spaced 10dp apart, both along a line and between lines.
            TagLayout tagLayout = new TagLayout(getContext(), (int) (10 * density));
            List<TextView> views = new ArrayList<>();
            for (final String value : group.getValue()) {
                TextView tag = new TextView(getContext());
                tag.setText(value);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tag.setGravity(Gravity.CENTER);
                tag.setMinWidth((int) (50 * density));
                tag.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTagClick(key, value);
                    }
                });
                tagLayout.addView(tag);
                views.add(tag);
            }
            // Stored under the same key as in groups, so refreshStates can match each tag to its
            // group's pick.
            tagViews.put(key, views);
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagParams.leftMargin = pad;
            tagParams.rightMargin = pad;
            tagParams.topMargin = (int) (10 * density);
            container.addView(tagLayout, tagParams);
        }
    }

    /**
     * Tapping the picked value clears it; tapping another value of the group replaces the old pick
     * if that value is available.
     */
    private void onTagClick(String key, String value) {
        if (disableSku) {
            return;
        }
        SkuAttribute attribute = new SkuAttribute();
        attribute.key = key;
        attribute.value = value;
        // Second tap on the picked value: the pick is removed and the listener gets onUnselected
        // with the same key and value.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            refreshStates();
            if (listener != null) {
                listener.onUnselected(attribute);
            }
            return;
        }
        // A value that no in-stock SKU allows with the current picks changes nothing, and the
        // listener is not told.
        if (!isAvailable(key, value)) {
            return;
        }
        selected.put(key, value);
        // Restyled before the listener runs, so the listener sees the new tag states.
        refreshStates();
        if (listener == null) {
            return;
        }
        // A full SKU is looked for only once every group has a pick; if none matches, the tap is
        // reported through onSelect like a partial pick.
        Sku sku = selected.size() == groups.size() ? findSelectedSku() : null;
        if (sku != null) {
            listener.onSkuSelected(sku);
        } else {
            listener.onSelect(attribute);
        }
    }

    /**
     * Returns the value of the first attribute with this key, or null when the SKU lacks the key
     * or has no attributes.
     */
    private static String valueOf(Sku sku, String key) {
        if (sku.attributes != null) {
            for (SkuAttribute attribute : sku.attributes) {
                if (TextUtils.equals(attribute.key, key)) {
                    return attribute.value;
                }
            }
        }
        return null;
    }

    /**
     * Whether an SKU in stock has this value and the picks of the other groups.
     */
    private boolean isAvailable(String key, String value) {
        // Example with SKUs (Red, S, num 2), (Red, M, num 0) and (Blue, M, num 1) and Color=Red
        // picked: Size M fails, since Red/M has no stock and Blue/M differs in Color; Size S
        // passes through Red/S; Blue passes through Blue/M because the group's own pick is
        // skipped, which is what lets a tap switch the pick within a group.
        for (Sku sku : skuList) {
            // SKUs with num zero or less never make a value available.
            if (sku.num <= 0 || !TextUtils.equals(valueOf(sku, key), value)) {
                continue;
            }
            boolean match = true;
            for (Map.Entry<String, String> pick : selected.entrySet()) {
                if (!pick.getKey().equals(key) && !TextUtils.equals(valueOf(sku, pick.getKey()), pick.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first SKU in list order whose values equal every pick; stock is not checked
     * here, and with no picks the first SKU matches.
     */
    private Sku findSelectedSku() {
        for (Sku sku : skuList) {
            boolean match = true;
            for (Map.Entry<String, String> pick : selected.entrySet()) {
                if (!TextUtils.equals(valueOf(sku, pick.getKey()), pick.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return sku;
            }
        }
        return null;
    }

    private void refreshStates() {
        // The accent color is read once per refresh; the work grows with tags times SKUs times
        // picks, because each tag calls isAvailable.
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        for (Map.Entry<String, List<TextView>> group : tagViews.entrySet()) {
            String key = group.getKey();
            for (TextView tag : group.getValue()) {
                String value = tag.getText().toString();
                boolean isSelected = value.equals(selected.get(key));
                // A picked tag stays enabled even when its value is no longer available, so it can
                // still be tapped to clear it.
                boolean enabled = !disableSku && (isSelected || isAvailable(key, value));
                tag.setEnabled(enabled);
                tag.setSelected(isSelected);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(4 * density);
                if (isSelected) {
                    // The picked fill is the accent color at alpha 26 of 255, about a tenth
                    // opaque, with a 1dp accent border.
                    bg.setColor(Color.argb(26, Color.red(accent), Color.green(accent), Color.blue(accent)));
                    bg.setStroke((int) density, accent);
                    tag.setTextColor(accent);
                } else {
                    bg.setColor(Color.parseColor("#F5F5F5"));
                    tag.setTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
                }
                tag.setBackground(bg);
            }
        }
    }

    /**
     * Lays its children out left to right, wrapping to a new line when the width runs out.
     */
    private static class TagLayout extends ViewGroup {
        /**
         * Gap in pixels between tags on a line and between lines.
         */
        private final int spacing;

        TagLayout(Context context, int spacing) {
            super(context);
            this.spacing = spacing;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An unspecified width has no limit, so children are then measured without a width
            // bound.
            int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
            int x = 0;
            int y = 0;
            int lineHeight = 0;
            int widest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children get at most the row width, so a tag wider than the row is capped to it.
                child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                        maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int w = child.getMeasuredWidth();
                // A child moves to a new line only if its line already holds a child and it would
                // pass the right edge. Example: row 300, spacing 20, three children 100 wide and
                // 40 high; x goes 0, 120, 240, the third would end at 340, so it wraps to y = 40 +
                // 20 = 60, giving widest 220 and height 100.
                if (x > 0 && x + w > maxWidth) {
                    x = 0;
                    y += lineHeight + spacing;
                    lineHeight = 0;
                }
                x += w + spacing;
                // The spacing after the last child on a line is not counted as width.
                widest = Math.max(widest, x - spacing);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            // No children gives a height of zero; otherwise the last line's height is added to its
            // top.
            int height = getChildCount() == 0 ? 0 : y + lineHeight;
            setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Uses the same wrap rule as onMeasure, so children land on the lines that were
            // measured.
            int maxWidth = r - l;
            int x = 0;
            int y = 0;
            int lineHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                if (x > 0 && x + w > maxWidth) {
                    x = 0;
                    y += lineHeight + spacing;
                    lineHeight = 0;
                }
                child.layout(x, y, x + w, y + h);
                x += w + spacing;
                lineHeight = Math.max(lineHeight, h);
            }
        }
    }
}
