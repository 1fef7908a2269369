package com.norvavan.hoursekeeper.library.protocol.bean;

/**
 * One item of /device/carousel/return. Nothing in the app reads its fields, so none are declared.
 */
public class CarouselFigure {
}
