/*
 * A TypeToken subclass that captures ResultBean<List<CarouselFigure>>, so Gson builds typed list
 * elements instead of generic maps for the carousel reply.
 */
package com.norvavan.hoursekeeper.library.protocol.carousel;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.CarouselFigure;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CarouselTypeToken extends TypeToken<ResultBean<List<CarouselFigure>>> {

    final CarouselRequest request;

    CarouselTypeToken(CarouselRequest request) {
        this.request = request;
    }
}
