/*
 * Centered guide popup that pages through four steps in a ViewPager. The inner adapter builds each
 * page from an image id array plus fixed title and description text, and reports clicks back
 * through OnListener, which onCreate implements. Close icons dismiss the popup. The confirm button
 * on steps one to three scrolls to the next page, and on the last step it dismisses instead.
 */
package com.cynolor.app.base.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BHSGuidePopup extends CenterPopupView {

    public BHSGuidePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bhs_guide;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        PAdapter adapter = new PAdapter();
        viewPager.setAdapter(adapter);
        // Set after setAdapter; page click handlers read onListener only when clicked and skip the
        // call while it is still null.
        adapter.setOnClickListener(new OnListener() {
            @Override
            public void onClickListener() {
                dismiss();
            }

            @Override
            public void onPositionListener(int position) {
                // Smoothly moves one page on, so confirm on position 0 shows position 1; position
                // 3 never reaches here because its confirm handler is replaced.
                viewPager.setCurrentItem(position + 1, true);
            }
        });
        // With four pages, a limit of 3 keeps every page within reach of any current page, so
        // pages are not torn down while the user pages back and forth.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Callback from adapter pages to the popup: onClickListener means close, and
     * onPositionListener carries the index of the page whose confirm was pressed.
     */
    interface OnListener {
        void onClickListener();

        void onPositionListener(int position);
    }

    class PAdapter extends PagerAdapter {
        /**
         * Image resource ids, one per step; the array's length sets the page count, and index p
         * supplies page p.
         */
        int[] titles = {R.mipmap.ic_bhs_guide_step1,
                R.mipmap.ic_bhs_guide_step2,
                R.mipmap.ic_bhs_guide_step3,
                R.mipmap.ic_bhs_guide_step4};

        OnListener onListener;

        public void setOnClickListener(OnListener onListener) {
            this.onListener = onListener;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent, then added to the container below and returned as the
            // page key.
            View inflate = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.pop_bhs_guide_item, null);
            ImageView iv_img = (ImageView) inflate.findViewById(R.id.iv_img);
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            TextView tv_desc = (TextView) inflate.findViewById(R.id.tv_desc);
            TextView btn_confirm = (TextView) inflate.findViewById(R.id.btn_confirm);

            iv_img.setImageResource(titles[position]);
            inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onListener != null) onListener.onClickListener();
                }
            });
            // Default confirm action passes this page's position so the popup can advance; case 3
            // below overwrites it.
            inflate.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onListener != null) onListener.onPositionListener(position);
                }
            });

            // Positions 0 to 3 each get fixed step text; getCount limits positions to the array
            // length, so no other case arises.
            switch (position) {
                case 0:
                    tv_title.setText("第一步");
                    tv_desc.setText("挑选0元购商品");
                    break;
                case 1:
                    tv_title.setText("第二步");
                    tv_desc.setText("领券跳转淘宝下单购买");
                    break;
                case 2:
                    tv_title.setText("第三步");
                    tv_desc.setText("付款后10分钟内，付款金额返还至未结算金额");
                    break;
                case 3:
                    tv_title.setText("第四步");
                    tv_desc.setText("确认收货后，次月25日可提现0元购商品返利");
                    btn_confirm.setText("马上购买");
                    // Replaces the advancing handler set above, so confirm on the last page closes
                    // the guide rather than moving past it.
                    btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onListener != null) onListener.onClickListener();
                        }
                    });
                    break;
            }

            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Removes the page's view, which instantiateItem returned as its key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Keys are the page views themselves, so identity comparison matches a page to its
            // view.
            return view == object;
        }
    }
}
