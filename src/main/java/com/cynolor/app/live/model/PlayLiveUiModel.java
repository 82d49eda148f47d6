/*
 * An empty model that only meets the live UI contract through BaseModel.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.live.contract.IPlayLiveUiContract;

public class PlayLiveUiModel extends BaseModel implements IPlayLiveUiContract.Model {
}
