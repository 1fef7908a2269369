/*
 * Loads carousel figures from /device/carousel/return. The callback-only constructor adds no
 * parameters, so the params object is just the fresh BaseRequest that ProtocolRequest sets up. The
 * reply is parsed as ResultBean<List<CarouselFigure>> through CarouselTypeToken.
 */
package com.norvavan.hoursekeeper.library.protocol.carousel;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.CarouselFigure;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.util.List;

public class CarouselRequest extends ProtocolRequest<List<CarouselFigure>> {

    public CarouselRequest(ResultCallback<List<CarouselFigure>> cb) {
        super(cb);
    }

    @Override
    protected String getUrl() {
        return "/device/carousel/return";
    }

    @Override
    protected ResultBean<List<CarouselFigure>> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new CarouselTypeToken(this).getType());
    }

}
