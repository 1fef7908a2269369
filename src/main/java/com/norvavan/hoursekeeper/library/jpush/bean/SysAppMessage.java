package com.norvavan.hoursekeeper.library.jpush.bean;

import java.io.Serializable;

/**
 * Push notification type 1 / smallType 1: an app message. Tapping it opens the message center,
 * which loads the messages itself, so no field of the payload is read.
 */
public class SysAppMessage implements Serializable {
}
