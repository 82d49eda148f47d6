/*
 * Shows the subject page countdown. The title comes from the bound item, and the day, hour, minute
 * and second fields come from FullPresentCountDownBus events on RxBus. Each bind replaces the
 * subscription, and recycling disposes it so a recycled row stops updating.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectTime;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentCountDownBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 时间
 */
public class FullPresentSubjectTimeHolder extends BaseNewViewHolder<FullPresentSubjectTime> {

    @BindView(2131495357)
    TextView tv_name;
    @BindView(2131495105)
    TextView tv_day;
    @BindView(2131495233)
    TextView tv_hour;
    @BindView(2131495327)
    TextView tv_minute;
    @BindView(2131495530)
    TextView tv_second;

    /**
     * Holds the current countdown subscription; null until the first bind.
     */
    public CompositeDisposable disposables;

    public FullPresentSubjectTimeHolder(ViewGroup parent) {
        super(parent, R.layout.item_full_present_subject_time);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(FullPresentSubjectTime time, int position) {
        tv_name.setText(time.getTitle());
        initListener();
    }

    protected void initListener() {
        // Clearing the old container first keeps rebinding from stacking a second subscription
        // that would also write into the same text views.
        if (disposables != null) disposables.clear();
        disposables = new CompositeDisposable();
        disposables.add(RxBus.getDefault().toObservableSticky(FullPresentCountDownBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(countDownBus -> {
                    // A null event leaves the fields as they are.
                    if (countDownBus == null) return;
                    tv_day.setText(String.valueOf(countDownBus.day));
                    tv_hour.setText(String.valueOf(countDownBus.hour));
                    tv_minute.setText(String.valueOf(countDownBus.minute));
                    tv_second.setText(String.valueOf(countDownBus.second));
                }));
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // After dispose, the container rejects later additions. initListener builds a new
        // container on the next bind, so the row keeps working after reuse.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
