/*
 * Pairs one Subject with a list of Goods; both fields are public and start null.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.subject.Subject;

import java.util.List;

public class AnnualMeeting  {
        public Subject subject;
        public List<Goods> goods_list;
}
