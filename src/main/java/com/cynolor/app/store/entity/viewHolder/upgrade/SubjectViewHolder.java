/*
 * Shows a subject header and one tab per subject. bindHolder takes the first subject with
 * member_type 2 for the header texts, then rebuilds the tabs unless the same list is already shown
 * with a matching tab count. A tab selection stores the tab's position in the static select, which
 * every instance shares, and reports it to SensorsDataAutoTrackHelper. A null or empty list leaves
 * the row unchanged.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.subject.Subject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SubjectViewHolder extends BaseViewHolder<List<Subject>> {
    public UpgradeRecyclerViewAdapter.IUpgradeAction action;

    /**
     * The list the tabs were last built from, compared by identity, so a new list with equal
     * contents still causes a rebuild.
     */
    private List<Subject> boundModels;

    /**
     * Kept so that the next rebuild can detach it; without this each rebuild would add one more
     * listener to the same TabLayout.
     */
    private TabLayout.OnTabSelectedListener tabListener;

    @BindView(2131495298)
    public TextView tv_main;

    @BindView(2131495530)
    public TextView tv_second;

    @BindView(2131495764)
    public TabLayout ty_subject;

    public SubjectViewHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    /**
     * Static, so it holds the last selected position across all instances; it stays 0 until a tab
     * is selected.
     */
    public static int select;

    @Override
    public void bindHolder(Context context, final List<Subject> models, int position) {
        if (models != null && !models.isEmpty()) {
            if (models != null) {
                for (Subject subject : models) {
                    // If no subject has member_type 2, both header texts keep their previous
                    // values.
                    if (subject.member_type == 2) {
                        tv_main.setText(subject.name);
                        tv_second.setText(subject.desc);
                        break;
                    }
                }
            }

            // A matching tab count for the same list means the tabs were already built, so
            // returning here avoids adding tabs and the listener again. Otherwise the previous
            // tabs and listener are removed before a new set is built.
            if (ty_subject.getTabCount() == models.size() && boundModels == models) {
                return;
            }
            // Adding the first tab selects it, so the old listener is detached before the tabs are
            // cleared and the new one is added only after all tabs exist; neither listener sees
            // that first selection.
            if (tabListener != null) {
                ty_subject.removeOnTabSelectedListener(tabListener);
            }
            ty_subject.removeAllTabs();
            boundModels = models;

            for (Subject subject : models) {
                TabLayout.Tab newTab = ty_subject.newTab();
                newTab.setText(subject.name);
                ty_subject.addTab(newTab);
            }
            tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    // Written before the bounds check, so select records every selected position,
                    // even one the list does not cover.
                    select = tab.getPosition();
                    if (tab.getPosition() < models.size() && models.get(tab.getPosition()) != null) {
                        UpgradeRecyclerViewAdapter.IUpgradeAction currentAction = action;
                    }
                    // The selection is reported to the analytics SDK after the holder's own
                    // handling.
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            ty_subject.addOnTabSelectedListener(tabListener);

        }

    }
}
