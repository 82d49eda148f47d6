/*
 * Shows the user's profile as an editable menu list. initData asks the presenter for the profile,
 * and showPersonInfo builds one row per MENU_ITEM entry and decides what a click on each row does.
 * Sex, birthday and zone are chosen in pickers on this screen and sent through
 * mPresenter.updateInfo. The avatar goes through image selection and upload first. Nickname, phone
 * and signature are edited on other screens, and the result comes back over RxBus into the row
 * stored in tempMainITem. modifyStatus writes the new text into a row and redraws that row.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.CommonMenuList;
import com.cynolor.app.base.widget.menulist.entity.BaseTitle;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.base.widget.menulist.entity.TitleItem;
import com.cynolor.app.base.widget.menulist.entity.TitleWithImage;
import com.cynolor.app.base.widget.picker.BaseCommonListEntity;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.base.widget.picker.CommonListPicker;
import com.cynolor.app.base.widget.picker.CommonTimePicker;
import com.cynolor.app.base.widget.picker.OnCitySelectListener;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonUpdateType;
import com.cynolor.app.store.entity.rxbus.DelAccountBus;
import com.cynolor.app.store.entity.rxbus.HeadBus;
import com.cynolor.app.store.entity.rxbus.NickNameBus;
import com.cynolor.app.store.entity.rxbus.PersonInfoBus;
import com.cynolor.app.store.entity.rxbus.PhoneBus;
import com.cynolor.app.store.ui.address.view.AddressListActivity;
import com.cynolor.app.store.ui.setting.view.OtherActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonInfoContract;
import com.cynolor.app.store.ui.tabMy.personInfo.presenter.PersonInfoPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：个人信息
 */
public class PersonInfoActivity extends BaseMVPActivity<PersonInfoPresenter> implements IPersonInfoContract.View {

    /**
     * Bound by PersonInfoActivity_ViewBinding; it shows the menu rows built in showPersonInfo.
     */
    @BindView(R.id.rv_person)
    RecyclerView rv_person;

    /**
     * Last profile received by showPersonInfo; its head_img may be replaced there with a fallback
     * value.
     */
    PersonInfo info;
    /**
     * Menu layout in display order. Column 0 is the row's label string id, which is also the row
     * tag used for clicks, and {0, 0} rows become dividers. Column 1 is read only for the head
     * row, where it supplies the fallback image when the profile has none.
     */
    static int[][] MENU_ITEM = {{0, 0},
            {R.string.head, R.mipmap.ic_launcher_n},
            {R.string.phone_num, 0},
            {R.string.nicker, 0},
            {R.string.sex, 0},
            {R.string.birthday, 0},
            {R.string.zone, 0},
            {0, 0},
            {R.string.sign, R.string.go_input},
            {R.string.other, 0}
    };
    /**
     * The pickers are created lazily on first use and then reused, so each one keeps the listener
     * and the menu row captured on its first call.
     */
    CommonListPicker sexPicker;
    CommonCityPicker commonCityPicker;
    CommonTimePicker commonTimePicker;
    /**
     * Created in initView and filled in showPersonInfo; upload and modifyStatus look up or refresh
     * rows through it.
     */
    CommonMenuList commonMenuList;
    /**
     * Row last handed to another screen (nickname, phone or signature). The RxBus handlers write
     * the returned value into it, so it must be set before that screen posts its result.
     */
    MenuItem tempMainITem;

    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.person_info);
        commonMenuList = new CommonMenuList(this);
    }

    @Override
    protected void initData() {
        // The result comes back through showPersonInfo, which builds the list.
        mPresenter.getPersonInfo();
    }

    @Override
    protected void initListener() {
        //个人信息更新
        disposables.add(RxBus.getDefault().toObservable(PersonInfoBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonInfoBus>() {
                    @Override
                    public void accept(PersonInfoBus bus) throws Exception {
                        // Value posted by PersonInputActivity after a nickname or signature edit.
                        // It is cast to String and written into the stored row, and a nickname
                        // change is also broadcast as NickNameBus.
                        String value = (String) bus.value;
                        modifyStatus(tempMainITem, (String) bus.value, true);
                        if (R.string.nicker == tempMainITem.tag) {
                            RxBus.getDefault().post(new NickNameBus(value));
                        }
                    }
                }));
        //删除账号
        disposables.add(RxBus.getDefault().toObservable(DelAccountBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DelAccountBus>() {
                    @Override
                    public void accept(DelAccountBus bus) throws Exception {
                        // Closes this screen once an account deletion reports success; a null
                        // event or a failed one is ignored.
                        if (bus != null && bus.isSuccess) {
                            finish();
                        }
                    }
                }));

        // Registers the callback for images chosen after ImageSelectSDK.start; only a non-empty
        // selection is uploaded.
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {

            @Override
            public void onSelect(List<String> paths) {
                if (paths != null && paths.size() > 0) {
                    upload(paths);
                }
            }
        });

        disposables.add(RxBus.getDefault().toObservable(PhoneBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // Empty phone values are ignored. Otherwise the row stored when the phone
                    // screen was opened shows the new number.
                    if (!TextUtils.isEmpty(bus.phone)) {
                        modifyStatus(tempMainITem, bus.phone, true);
                    }
                }));
    }

    /**
     * 上传图片
     */
    public void upload(List<String> paths) {
        // Avatar flow. On success the head row switches to the first returned URL, as URL type.
        // The presenter then gets the row, the first local path as the text, the head field key
        // and the first URL as the value, so any extra paths are ignored. onError leaves the row
        // as it was.
        if (paths != null && paths.size() > 0) {
            ImageUploadSDK.uploadsRealTime(context, paths, new ImageUploadSDK.OnListener() {
                @Override
                public void onSuccess(List<String> paths, List<String> urls) {
                    MenuItem m = commonMenuList.getMenuItemByTag(R.string.head);
                    TitleWithImage t = (TitleWithImage) m.t;
                    t.second = urls.get(0);
                    t.type = TitleWithImage.URL;
                    mPresenter.updateInfo(m, paths.get(0), PersonUpdateType.HEAD.getName(), urls.get(0));
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 性别选择
     */
    public void showDialogSex(final MenuItem item) {
        try {
            if (sexPicker == null) {
                // Ids 0, 1 and 2 stand for secret, man and woman. The id is the value that is
                // sent, and the picker text is what the row shows.
                List<BaseCommonListEntity> lists = new ArrayList<>();
                lists.add(new BaseCommonListEntity(0, context.getString(R.string.sexy_secret)));
                lists.add(new BaseCommonListEntity(1, context.getString(R.string.sexy_man)));
                lists.add(new BaseCommonListEntity(2, context.getString(R.string.sexy_women)));
                sexPicker = new CommonListPicker(PersonInfoActivity.this);
                sexPicker.addLists(lists).init().setOnSelectListener(new CommonListPicker.IListSelectListener<BaseCommonListEntity>() {
                    @Override
                    public void onItemSelect(BaseCommonListEntity entity) {
                        if (item.t instanceof TitleItem) {
                            TitleItem t = (TitleItem) item.t;
                            // Picking the sex already shown sends nothing.
                            if (!t.second.equals(entity.name)) {
                                if (mPresenter != null) {
                                    mPresenter.updateInfo(item, entity.getPickerViewText(), PersonUpdateType.SEX.getName(), entity.id + "");
                                }
                            }
                        }
                    }
                }).show();
            } else {
                sexPicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择区域
     */
    public void showDialogZone(final MenuItem item) {
        // Built once. A selection sends province and city as two key/value pairs and shows them
        // joined with no separator, so "A" and "B" display as "AB". The county argument is not
        // used.
        if (commonCityPicker == null) {
            commonCityPicker = new CommonCityPicker(context, 1, "");
            commonCityPicker.setOnSelectListener(new OnCitySelectListener() {
                @Override
                public void onSelect(String province, String city, String county) {
                    String key1 = PersonUpdateType.PROVINCE.getName();
                    String value1 = province;
                    String key2 = PersonUpdateType.CITY.getName();
                    String value2 = city;
                    String zone = province + city;
                    if (mPresenter != null) {
                        mPresenter.updateInfo(item, zone, new String[]{key1, value1}, new String[]{key2, value2});
                    }
                }
            });
        }

        if (commonCityPicker != null) {
            commonCityPicker.show();
        }
    }

    /**
     * 出生年月日
     */
    public void showDialogDate(final MenuItem item) {
        try {
            if (commonTimePicker == null) {
                commonTimePicker = new CommonTimePicker(this);
                commonTimePicker.initDefault(CommonTimePicker.TYPE_DATE).setOnSelectListener(new CommonTimePicker.ITimeSelectListener() {
                    @Override
                    public void onSelect(Date date, int id) {
                        if (item.t instanceof TitleItem) {
                            TitleItem t = (TitleItem) item.t;
                            // The picked date is reduced to seconds. Its formatted text is
                            // compared with the shown value so that an unchanged date sends
                            // nothing, while the seconds value is what gets sent.
                            String cn = DataUtil.getDateByEN2(DataUtil.getSecond(date.getTime()));
                            if (!cn.equals(t.second)) {
                                String seconds = DataUtil.getSecond(date.getTime()) + "";
                                if (mPresenter != null) {
                                    mPresenter.updateInfo(item, cn, PersonUpdateType.BIRTHDAY.getName(), seconds);
                                }
                            }
                        }
                    }

                    // Only the final selection matters; changes made while scrolling are ignored.
                    @Override
                    public void onChange(Date date) {

                    }
                }).show();

            } else {
                commonTimePicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen reads no extras.
     */
    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    public void showPersonInfo(PersonInfo info) {
        // A null profile leaves the screen unchanged.
        if (info != null) {
            this.info = info;
            List<MenuItem> data = new ArrayList<>();
            MenuItem item = null;
            // Each of the ten table rows matches exactly one branch, so the list gets one entry
            // per row, in table order.
            for (int[] strings : MENU_ITEM) {
                if (strings[0] == R.string.head) {
                    // With no avatar URL, the row shows the table's fallback resource as RES type,
                    // and that value is also written back into info.head_img.
                    if (TextUtils.isEmpty(info.head_img)) {
                        info.head_img = getString(strings[1]);
                        item = new MenuItem<>(IType.MenuItem.LINE_IMAGE, new TitleWithImage(context.getString(strings[0]), TitleWithImage.RES, info.head_img, true), strings[0]);
                    } else {
                        item = new MenuItem<>(IType.MenuItem.LINE_IMAGE, new TitleWithImage(context.getString(strings[0]), TitleWithImage.URL, info.head_img, true), strings[0]);
                    }
                } else if (strings[0] == R.string.address) {
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0])), strings[0]);
                } else if (strings[0] == 0) {
                    item = new MenuItem<>(IType.MenuItem.DIVIDE);
                } else if (strings[0] == R.string.zone) {
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0]), info.getZone()), strings[0]);
                } else if (strings[0] == R.string.phone_num) {
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0]), info.getMobile()), strings[0]);
                } else if (strings[0] == R.string.sign) {
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0]), info.getSignature()), strings[0]);
                } else if (strings[0] == R.string.birthday) {
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0]), info.getBirthday()), strings[0]);
                } else if (strings[0] == R.string.sex) {
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0]), getString(info.getSex())), strings[0]);
                } else if (strings[0] == R.string.nicker) {
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0]), info.nickname), strings[0]);
                } else if (strings[0] == R.string.other) {
                    // The other row only opens another screen, so it shows empty text.
                    item = new MenuItem<>(IType.MenuItem.LINE, new TitleItem(context.getString(strings[0]), ""), strings[0]);
                }
                data.add(item);
            }
            // Row tags are the label ids from MENU_ITEM. Rows handled by pickers on this screen
            // pass the item straight on. Rows that open another screen first store it in
            // tempMainITem for the RxBus handlers; the lambda parameter shadows that field, so
            // "this." is needed.
            commonMenuList.init(rv_person).addList(data).setOnClick(tempMainITem -> {
                if (R.string.head == tempMainITem.tag) {
                    // The chosen paths reach the callback registered in initListener once
                    // onActivityResult forwards the result.
                    ImageSelectSDK.start(this, 1);
                } else if (R.string.nicker == tempMainITem.tag) {
                    PersonInputActivity.goPersonInput(context, PersonUpdateType.NICKNAME, ((BaseTitle) tempMainITem.t).second);
                    this.tempMainITem = tempMainITem;
                } else if (R.string.sex == tempMainITem.tag) {
                    showDialogSex(tempMainITem);
                } else if (R.string.birthday == tempMainITem.tag) {
                    showDialogDate(tempMainITem);
                } else if (R.string.phone_num == tempMainITem.tag) {
                    ModifyPhoneActivity.self(this, ((BaseTitle) tempMainITem.t).second);
                    this.tempMainITem = tempMainITem;
                } else if (R.string.address == tempMainITem.tag) {
                    startActivity(AddressListActivity.class);
                } else if (R.string.zone == tempMainITem.tag) {
                    showDialogZone(tempMainITem);
                } else if (R.string.sign == tempMainITem.tag) {
                    this.tempMainITem = tempMainITem;
                    String txt = ((BaseTitle) tempMainITem.t).second;
                    // When the signature still shows the go_input placeholder, the input screen
                    // opens empty instead of showing the placeholder as text.
                    if (getString(R.string.go_input).equals(txt)) {
                        txt = "";
                    }
                    PersonInputActivity.goPersonInput(context, PersonUpdateType.SIGNATURE, txt);
                } else if (R.string.other == tempMainITem.tag) {
                    startActivity(OtherActivity.class);
                }
            });
        }
    }

    /**
     * 状态修改
     *
     * @param success
     */
    @Override
    public void modifyStatus(MenuItem item, String txt, boolean success) {
        // Does nothing on failure. On success the new text replaces the row's second value,
        // whether the row holds an image or plain text, and the list redraws that row; a head
        // change is also posted as HeadBus.
        if (success) {
            ToastUtils.showShort(R.string.modify_succ);
            if (item.t instanceof TitleWithImage) {
                TitleWithImage t = (TitleWithImage) item.t;
                t.second = txt;
                commonMenuList.update(item);
            } else if (item.t instanceof TitleItem) {
                TitleItem t = (TitleItem) item.t;
                t.second = txt;
                commonMenuList.update(item);
            }
            if (item.tag == R.string.head) {
                RxBus.getDefault().post(new HeadBus(txt));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets ImageSelectSDK handle the result of the image picker started from the
        // head row.
        ImageSelectSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void destory() {
        super.destory();
        // Releases the pending row before the screen goes away. The image callback registered in
        // initListener is an inner class that holds this activity, which is why the SDK is cleared
        // as well.
        tempMainITem = null;
        ImageSelectSDK.clear();
    }
}
