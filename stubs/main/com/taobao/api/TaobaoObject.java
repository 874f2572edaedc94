package com.taobao.api;

import java.io.Serializable;

/**
 * Stand-in for the Taobao API SDK's base type of its domain records (not in this repository).
 */
public abstract class TaobaoObject implements Serializable {
    private static final long serialVersionUID = 1L;
}
