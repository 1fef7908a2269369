package com.norvavan.hoursekeeper.library.protocol.bean;

/**
 * Reply of /update/image. Nothing in the app reads its fields, so none are declared.
 */
public class FeedbackImgs {
}
