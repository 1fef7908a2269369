/*
 * Builds a card list query for one device and one user, both sent as named parameters, and parses
 * the reply into a ResultBean wrapping a list of CardBean.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 获取Card列表。
 */
public class CardListRequest extends ProtocolRequest<List<CardBean>> {


    public CardListRequest(String deviceId, String userId, ResultCallback<List<CardBean>> callback) {
        // Only the callback goes to the base constructor; the query values are added afterwards
        // with addParams.
        super(callback);
        addParams("deviceId", deviceId);
        addParams("userId", userId);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/card/list";
    }

    @Override
    protected ResultBean<List<CardBean>> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, new CardListTypeToken(this).getType());
    }
}
