package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.MyViewPager;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.HomeHotTodayPagerAdapter;
import com.cynolor.app.store.entity.BannerStatusBus;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.entity.rxbus.ColorBus;
import com.cynolor.app.store.entity.rxbus.HomeNavBgBus;
import com.cynolor.app.store.entity.rxbus.HomeTabBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.message.view.MessageActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.HomeBoxFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.HomeTodayHotMainFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.view.HomeTodayHotSubFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.contract.IHomeTodayHotContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.presenter.HomeTodayHotPresenter;
import com.bumptech.glide.Glide;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;
import com.zenbetec.environmentswitcher.EnvironmentSwitchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeTodayHotFragment extends BaseLayzyFragment<HomeTodayHotPresenter> implements IHomeTodayHotContract.View {

	@BindView(R.id.bg_radius)
	ImageView bgRadius;
	@BindView(R.id.layout_root)
	RelativeLayout layout_root;
	@BindView(R.id.view)
	ImageView bgView;
	@BindView(R.id.iv_navbar_backgroud)
	ImageView ivNavbarBackgroud;
	@BindView(R.id.viewpager)
	MyViewPager viewPager;
	@BindView(R.id.tabLayout)
	SmartTabLayout tabLayout;
	@BindView(R.id.tvUnread)
	TextView tvUnread;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	@BindView(R.id.rl_message)
	FrameLayout rlMessage;
	@BindView(R.id.search_layout)
	RelativeLayout searchLayout;
	private List<Fragment> fragments;

	public static HomeTodayHotFragment newInstance() {
		return new HomeTodayHotFragment();
	}

	public void changeTab(int position) {
		if (viewPager != null && viewPager.getChildCount() > position) {
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_today_hot;
	}

	@Override
	protected HomeTodayHotPresenter createPresenter() {
		return new HomeTodayHotPresenter();
	}

	@Override
	protected void initView() {
		BsnlStatusBarUtil.addBarHeigh(getActivity(), getView().findViewById(R.id.layout_title));
		bgView.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.colorAccent)));
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
			@Override
			public void onReload(View view) {
				loadService.showCallback(LoadingCallback.class);

				mPresenter.getHomeListInfo();

				if (isLogin()) {
					mPresenter.getMessageStatistics();
				}
			}
		});
		return loadService.getLoadLayout();
	}

	@Override
	protected void initListener() {
		disposables.add(RxBus.getDefault().toObservable(HomeTabBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeTabBus>() {
			@Override
			public void accept(HomeTabBus homeTypeBus) throws Exception {
				if (homeTypeBus != null && viewPager != null) {
					if (homeTypeBus.pos == -1 && !TextUtils.isEmpty(homeTypeBus.tab)) {
						Serializable obj = BsnlCacheSDK.getObject("tag_cachehome_page");
						if (obj != null) {
							HomeInfo homeInfo = (HomeInfo) obj;

							if (homeInfo != null) {
								if (!CollectionUtil.isEmptyOrNull(homeInfo.category_list)) {
									for (int index = 0; index < homeInfo.category_list.size(); index++) {
										if (homeTypeBus.tab.equals(homeInfo.category_list.get(index).getCategory_id())) {
											viewPager.setCurrentItem(index, true);
											return;
										}
									}
								}
							}
						}
					} else if (homeTypeBus.pos != -1 && homeTypeBus.pos < viewPager.getChildCount()) {
						viewPager.setCurrentItem(homeTypeBus.pos, false);
					}
				}
			}//end accept
		}));
		disposables.add(RxBus.getDefault().toObservable(ColorBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ColorBus>() {
			@Override
			public void accept(ColorBus colorBus) throws Exception {
				if (colorBus != null && colorBus.rgb != 0) {
					TransitionManager.beginDelayedTransition(layout_root, new Recolor());
					bgView.setBackgroundDrawable(new ColorDrawable(colorBus.rgb));
				}
			}
		}));
		disposables.add(RxBus.getDefault().toObservable(RefreshBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RefreshBus>() {
			@Override
			public void accept(RefreshBus refreshBus) {
				if (refreshBus != null) {
					if (refreshBus.status == 1) {
						if (isLogin()) {
							mPresenter.getMessageStatistics();
						}
					} else if (refreshBus.status == 0) {
						tvUnread.setVisibility(View.GONE);
						((View) tvUnread.getParent()).setVisibility(View.GONE);
					}
				}
			}
		}));

		disposables.add(RxBus.getDefault().toObservable(HomeNavBgBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeNavBgBus>() {
			@Override
			public void accept(HomeNavBgBus homeNavBgBus) {
				if (homeNavBgBus != null) {
					Glide.with(getActivity()).load(homeNavBgBus.navBg).into(ivNavbarBackgroud);
				}

			}
		}));

		disposables.add(RxBus.getDefault().toObservable(HomeNavBgBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeNavBgBus>() {
			@Override
			public void accept(HomeNavBgBus homeNavBgBus) {
				if (homeNavBgBus != null) {
					Glide.with(getActivity()).load(homeNavBgBus.navBg).into(ivNavbarBackgroud);
				}

			}
		}));
		tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (position > 0) {
					bgRadius.setImageResource(R.mipmap.bg_radius);
					layout_root.setBackgroundColor(getActivity().getResources().getColor(R.color.act_bg_shadow));
				} else {
					bgRadius.setImageResource(R.mipmap.bg_radius_white);
					layout_root.setBackgroundColor(getActivity().getResources().getColor(android.R.color.white));
				}
				RxBus.getDefault().post(new BannerStatusBus(position));
				TransitionManager.beginDelayedTransition(layout_root, new Recolor());
				bgView.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.colorAccent)));


				//神策
				View tabBack = tabLayout.getTabAt(position);
				if (tabBack != null) {
					if (tabBack.findViewById(R.id.custom_text) != null) {
						BXSensorsDataSDK.Click.onTodayTabSelect(((TextView) tabBack.findViewById(R.id.custom_text)).getText().toString());
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		rlMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BXSensorsDataSDK.Click.onMessageCenter();

				if (isLogin()) {
					MessageActivity.start(getContext());
				} else {
					ArouterUtils.goToLogin(getActivity());
				}
			}
		});
	}

    // Long-press handler that opens the environment switcher; not attached anywhere.
    private boolean onRlMessageLongClick(View v) {
	    EnvironmentSwitchActivity.launch(getContext());
	    return true;
    }

    @Override
	protected void initData() {
		mPresenter.getHomeListInfo();
		if (isLogin()) {
			mPresenter.getMessageStatistics();
		} else {
			tvUnread.setVisibility(View.GONE);
			((View) tvUnread.getParent()).setVisibility(View.GONE);

		}
	}

	@Override
	public void onLazyLoad() {

	}

	@Override
	public void onGetHomeList(HomeInfo homeInfo, boolean isSuccess, String msg) {

		if (isSuccess && homeInfo != null) {
			BsnlCacheSDK.put("tag_cachehome_page", homeInfo);
		} else {
			Serializable obj = BsnlCacheSDK.getObject("tag_cachehome_page");
			if (obj != null) {
				homeInfo = (HomeInfo) obj;
			}
		}

		if (homeInfo == null) {
			loadService.showCallback(ErrorCallback.class);
			return;
		}
		tvSearch.setText(homeInfo.search_backgroud);
		fragments = new ArrayList<>();
		if(homeInfo.category_list != null) {
            Category category = new Category();
            category.setCategory_id("0");
            category.setName(getString(R.string.tab_promotion));
            Category category2 = new Category();
            category2.setCategory_id("1");
            category2.setName(getString(R.string.tab_box));
            // Promotion tab first, box tab second
            homeInfo.category_list.add(0, category2);
            homeInfo.category_list.add(0, category);
            for (int i = 0; i < homeInfo.category_list.size(); i++) {
                if (i == 0) {
                    fragments.add(HomeTodayHotMainFragment.newInstance(homeInfo));
                } else if (i == 1) {
                    fragments.add(HomeBoxFragment.newInstance(firstSeat, firstSeat));
                } else {
                    fragments.add(HomeTodayHotSubFragment.newInstance(homeInfo.category_list.get(i).getCategory_id(), homeInfo.category_list.get(i).getName(), homeInfo.category_list.get(i).getName(), homeInfo.category_list.get(i).getName(), i));
                }
            }
            viewPager.setAdapter(new HomeHotTodayPagerAdapter(getChildFragmentManager(), homeInfo.category_list, fragments));
            tabLayout.setViewPager(viewPager);
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
        }
		loadService.showSuccess();
	}

	@Override
	public void onGetHomeV5(boolean isSuccess, HomeInfoV5 homeinfo) {
	}

	@Override
	public void onGetMessageStatistics(boolean isSuccess, List<MessageStatistics> list, String msg) {
		if (isSuccess) {
			if (!CollectionUtil.isEmptyOrNull(list)) {
				int unreadMsg = 0;
				for (MessageStatistics messageStatic : list) {
					unreadMsg += messageStatic.unread;
				}
				if (unreadMsg > 0) {
					((View) tvUnread.getParent()).setVisibility(View.VISIBLE);
				} else {
					tvUnread.setVisibility(View.GONE);
					((View) tvUnread.getParent()).setVisibility(View.GONE);
				}
			}

		}
	}

	@Override
	public void onSearchSuggest(boolean isSuccess, SearchRecommend searchRecommend, String msg) {

	}

	@OnClick(2131494006)
	void toSearch() {
		ArouterUtils.goToSearch(getActivity(), tvSearch.getText().toString());
	}
}
