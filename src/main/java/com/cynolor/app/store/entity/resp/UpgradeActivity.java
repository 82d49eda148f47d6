/*
 * Holds an image, a title and a second text that, per the sample above, is an HTML fragment. The
 * no-argument constructor leaves all three null; the other constructor fills them all at once.
 */
package com.cynolor.app.store.entity.resp;

/**
 * @describe 固定三个数据 不改不变
 */
public class UpgradeActivity {

    /**
     * title : 代言人升级分享玩法规则
     * second : <p>每个代言人都有自己的身份二维码,如你的二维码是XXXCODE,你成功升级代言人后,也将拥有自己的身份二维码</p><br/><p>当其他人注册时,输入你的XXXCODE,注册完成后他将成为你的粉丝(下线)</p><br/><p>如果他成功升级VPLUS会员并有购买,你将有125%的奖励，同时他的上级有75%的奖励</p><br/><p>每个代言人享有下线2级奖励,享受其下属升级VPLUS会员的边际奖励</p><br/>
     */

    public String img;
    public String title;
    public String second;


    public UpgradeActivity() {
    }


    public UpgradeActivity(String img, String title, String second) {
        this.img = img;
        this.title = title;
        this.second = second;
    }

}
