package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * A lock message (/user/message/lock/list); no field of it is read anywhere.
 */
public class LockMessage implements Serializable {
}
